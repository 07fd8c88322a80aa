/*
 * Downloads an installer file on a dedicated background thread and reports the outcome through a
 * ResultCallback on the main thread. downloadApk builds a one-off Retrofit client from the shared
 * OkHttp builder, starts the thread and returns the Call at once so the caller can cancel it. The
 * body streams into a .part file, which gets the final name only after every byte is written and
 * is then recorded in ApkCache.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braveren.forum.util.ApkCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import http.ResultCallback;
import net.NetworkUtils;
import network.ApiClient;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载
 */
public class DownloadUtils {
    /**
     * Main-looper handler through which both callbacks are posted, so callers can touch views
     * directly from them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface DownloadApi {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    /**
     * 下载新版本安装包到 dir/拼音名_版本名.apk，完成后记入 ApkCache，在主线程回调文件路径；
     * 失败或被取消时回调 onError，不留下文件
     *
     * @param wifiOnly 为 true 时只在 WiFi 下下载，否则直接回调 onError
     * @param mode     2 用户在更新弹窗中点了下载，3 WiFi 下自动下载；下载本身相同，之后的提示由调用方处理
     * @return 下载请求，可用来取消
     */
    public static Call<ResponseBody> downloadApk(Context context, boolean wifiOnly, String url, int mode, String dir,
                                                 ResultCallback<String> callback, String appNamePinyin,
                                                 String versionName) {
        // 大文件：不受接口的整体超时限制，也不进 http 缓存
        OkHttpClient client = ApiClient.getInstance().getClientBuilder()
                .callTimeout(0, TimeUnit.SECONDS)
                .cache(null)
                .build();
        // Retrofit needs a base URL, so the root of the download's own host is used, and the full
        // url passed through @Url replaces it. A malformed url makes HttpUrl.get throw here,
        // before any thread starts, so the callback is not called.
        Call<ResponseBody> call = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(client)
                .build()
                .create(DownloadApi.class)
                .download(url);
        // Example: pinyin name app and version 2.1 give app_2.1.apk, which is written first as
        // app_2.1.apk.part.
        File apk = new File(dir, appNamePinyin + "_" + versionName + ".apk");
        File part = new File(dir, apk.getName() + ".part");
        new Thread(() -> {
            // Stays -1 unless a response arrives, so onError receives -1 after the WiFi check or a
            // network failure, and the HTTP status, such as 404, otherwise.
            int code = -1;
            try {
                // The WiFi check runs on the worker thread, just before the request, not when
                // downloadApk is called.
                if (wifiOnly && !NetworkUtils.isWifi(context)) {
                    throw new IOException("not on wifi");
                }
                Response<ResponseBody> response = call.execute();
                code = response.code();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + code);
                }
                // The .part file sits beside the apk, so creating this directory covers both
                // files.
                apk.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // Renaming only after the streams close ensures a half-written download never
                // carries the final name. If the caller cancels the returned call, execute or the
                // read loop throws and the catch below handles it.
                if (!part.renameTo(apk)) {
                    throw new IOException("rename failed: " + apk);
                }
                ApkCache.INSTANCE.save(versionName, url, apk.getAbsolutePath());
                MAIN.post(() -> callback.onResponse(apk.getAbsolutePath()));
            } catch (Exception e) {
                part.delete();
                // Copied into an effectively final local because the lambda cannot capture the
                // reassigned code variable.
                int errorCode = code;
                MAIN.post(() -> callback.onError(call.request(), e, errorCode));
            }
        }, "apk-download").start();
        return call;
    }
}
