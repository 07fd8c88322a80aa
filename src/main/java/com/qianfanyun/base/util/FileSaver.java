package com.qianfanyun.base.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
                File dir = ContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                File target = new File(dir, new File(path).getName());
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    main.post(() -> callback.onSuccess(target.getAbsolutePath()));
                } catch (IOException e) {
                    main.post(() -> callback.onError("保存失败"));
                }
            }

            @Override
            public void onDownloadFailure(String msg) {
                main.post(() -> callback.onError("保存失败"));
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
