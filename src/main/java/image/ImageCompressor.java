/*
 * Re-encodes an image file as a JPEG, optionally shrunk, and copies the EXIF orientation onto the
 * new file. For a GIF, an undecodable file or an I/O error, it returns the input path, so a
 * failure leaves the caller with the original file.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class ImageCompressor {

    /**
     * 按质量重新编码为 JPEG，最长边超过 maxSize（像素，0 不限）时等比缩小；写到 outDir 下，返回新文件路径。
     * 不是图片或 GIF 时原样返回
     */
    public static String compress(String path, String outDir, int quality, int maxSize) {
        // GIFs are returned untouched, since decoding one to a Bitmap keeps only a single frame.
        if (path.toLowerCase().endsWith(".gif")) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 0 && longest > maxSize) {
            // Both sides are scaled by maxSize/longest using integer math. For example, 4000×3000
            // with maxSize 1280 becomes 1280×960.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / longest,
                    bitmap.getHeight() * maxSize / longest, true);
        }
        // The name is the current millis, an underscore, the source name without its last
        // extension, and .jpg. For example, photo.png becomes <millis>_photo.jpg.
        File out = new File(outDir, System.currentTimeMillis() + "_" + new File(path).getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            return path;
        }
        // 重新编码会丢掉 EXIF，相机照片的旋转方向要抄到新文件上
        try {
            String orientation = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
            if (orientation != null) {
                ExifInterface exif = new ExifInterface(out.getPath());
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            }
        } catch (IOException e) {
            // If copying the orientation fails, the JPEG already written stays in outDir, and the
            // original path is returned.
            return path;
        }
        return out.getPath();
    }
}
