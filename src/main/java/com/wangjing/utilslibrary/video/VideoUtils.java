/*
 * Recognizes videos by file extension and copies a local file into the shared video collection
 * through MediaStore. The result is reported on the calling thread before saveVideo returns.
 */
package com.wangjing.utilslibrary.video;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 视频文件：按扩展名识别，存进系统相册
 */
public class VideoUtils {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm", "ts");

    /** 按扩展名判断是否视频文件 */
    public static boolean isVideo(String path) {
        // Takes the text after the last dot, lowercased: "/a/B.MP4" gives mp4 and matches; with no
        // dot the whole path is compared.
        return path != null && VIDEO_EXTENSIONS.contains(path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
    }

    public interface SaveCallback {
        void onFail();

        void onSuccess();
    }

    public static void saveVideo(Context context, String path, SaveCallback callback) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
        // Every file is registered as video/mp4, whatever its extension.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // Both streams close when the block ends; any exception from the insert, the open or
            // the copy reaches onFail.
            try (InputStream in = new FileInputStream(path); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            callback.onSuccess();
        } catch (Exception e) {
            callback.onFail();
        }
    }
}
