/*
 * Downloads a URL with one shared OkHttpClient and streams the body into the cache's download
 * directory, reporting through DownloadCallback. Anything not starting with http is taken as a
 * local path and answered at once on the caller's thread. Network calls are enqueued and answered
 * on OkHttp's worker thread. isCanceled tells a canceled call apart from other failures.
 */
package download;

import android.net.Uri;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 按地址下载文件到应用缓存目录下的 download 目录；本地路径直接当作已下载
 */
public class FileDownloader {
    private static FileDownloader instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void download(String url, DownloadCallback callback) {
        // The prefix test also admits https.
        if (url == null || !url.startsWith("http")) {
            if (url != null && new File(url).exists()) {
                callback.onDownloadSuccess(url);
            } else {
                callback.onDownloadFailure("文件不存在：" + url);
            }
            return;
        }
        Call call = client.newCall(new Request.Builder().url(url).build());
        // Handed out before enqueueing, so the caller can cancel at any point of the transfer.
        callback.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onDownloadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status counts as failure, and the message carries the status code.
                    if (!response.isSuccessful() || body == null) {
                        callback.onDownloadFailure("下载失败：" + response.code());
                        return;
                    }
                    File dir = new File(ContextHolder.getContext().getCacheDir(), "download");
                    dir.mkdirs();
                    // 只取文件名，解码后的 ../ 或 / 不会把文件写到 download 目录之外
                    File file = new File(dir, new File(Uri.parse(url).getLastPathSegment()).getName());
                    // contentLength is -1 when the server sends no length, so progress totals can
                    // be -1.
                    long total = body.contentLength();
                    long current = 0;
                    byte[] buffer = new byte[8192];
                    // FileOutputStream truncates a file of the same name: a URL ending in /f/a.apk
                    // writes download/a.apk over any earlier copy.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            callback.onDownloadProgress(current, total, false);
                        }
                    }
                    // A final report with done set to true follows the loop, even for an empty
                    // body.
                    callback.onDownloadProgress(current, total, true);
                    callback.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    // Canceling mid-stream surfaces as an IOException; isCanceled routes it to
                    // onCancel instead of onDownloadFailure.
                    if (call.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.onDownloadFailure(e.getMessage());
                    }
                }
            }
        });
    }
}
