/*
 * Downloads a url through FileDownloader, then copies the resulting file into the shared images
 * collection through MediaStore. The display name comes from the downloaded file's name and the
 * MIME type is guessed from its extension. On success the callback receives the new content Uri as
 * a string, not a file path, and download and copy failures report the same fixed message. Every
 * callback is posted to a main-looper handler.
 */
package com.qianfanyun.base.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import download.DownloadCallback;
import download.FileDownloader;
import okhttp3.Call;

/**
 * 把一张网络（或本地）图片存到相册目录，结果在主线程回调
 */
public class FileSaver {

    public interface SaveCallback {
        void onSuccess(String filePath);

        void onError(String error);
    }

    public static void save(String url, SaveCallback callback) {
        // Created on the calling thread but bound to the main looper, so results reach the main
        // thread whichever thread FileDownloader reports on.
        Handler main = new Handler(Looper.getMainLooper());
        FileDownloader.getInstance().download(url, new DownloadCallback() {
            @Override
            public void onStartDownload(Call call) {
            }

            @Override
            public void onDownloadProgress(long current, long total, boolean done) {
            }

            @Override
            public void onDownloadSuccess(String path) {
                ContentResolver resolver = ContextHolder.getContext().getContentResolver();
                ContentValues values = new ContentValues();
                String name = new File(path).getName();
                // guessContentTypeFromName maps extensions such as .png to image/png and returns
                // null for names it does not know.
                String type = URLConnection.guessContentTypeFromName(name);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                // 相册只收图片类型，认不出的按 JPEG 存
                values.put(MediaStore.Images.Media.MIME_TYPE, type != null && type.startsWith("image/") ? type : "image/jpeg");
                // The insert creates the gallery entry first, and the file bytes are then streamed
                // into the Uri it returns.
                Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (InputStream in = new FileInputStream(path); OutputStream out = resolver.openOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    main.post(() -> callback.onSuccess(target.toString()));
                } catch (IOException e) {
                    main.post(() -> callback.onError("保存失败"));
                }
            }

            @Override
            public void onDownloadFailure(String msg) {
                main.post(() -> callback.onError("保存失败"));
            }

            // Cancellation posts nothing, so the caller hears neither success nor error.
            @Override
            public void onCancel() {
            }
        });
    }
}
