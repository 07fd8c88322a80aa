/*
 * Sets up the shared ApiClient singleton. initRetrofit builds a config with the versioned base
 * URL, 30-second timeouts, HTTP/1.1 only, no retry on connection failure, caching, and the
 * project's interceptor, header provider and response converter. setTimeout later rebuilds the
 * OkHttp client from ApiClient's builder with new timeouts, and resetDefaultTimeout calls it with
 * DEFAULT_TIMEOUT.
 */
package com.braveren.forum.util;

import com.braveren.forum.base.retrofit.HostManager;
import com.braveren.forum.base.retrofit.QfInterceptor;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import network.ApiClient;

public class ApiClientHelper {

    //连接、读写超时时间(秒)
    public static final int DEFAULT_TIMEOUT = 30;

    /**
     * 设置Retrofit
     *
     */
    public static void initRetrofit() {
        // The base URL is HostManager.HOST followed by "v5_0/", so every relative endpoint path
        // resolves under that version folder.
        network.RetrofitConfig config = new network.RetrofitConfig.Builder()
                .baseUrl(HostManager.HOST + "v5_0/")
                .connectTimeout(DEFAULT_TIMEOUT)
                .writeTimeout(DEFAULT_TIMEOUT)
                .readTimeout(DEFAULT_TIMEOUT)
                .callTimeout(DEFAULT_TIMEOUT)
                .retryOnConnectionFailure(false)
                .protocols(Arrays.asList(Protocol.HTTP_1_1))
                .addInterceptor(new QfInterceptor())
                .headerProvider(headers.HeaderProvider.create())
                .useCache(true)
                .converter(new converter.ResponseConverter())
                .build();
        ApiClient.getInstance().init(config);
    }

    /**
     * 重置超时时间为默认时间
     */
    public static void resetDefaultTimeout() {
        // Undoes any earlier setTimeout by putting all four timeouts back to 30 seconds.
        setTimeout(DEFAULT_TIMEOUT);
    }

    /**
     * 设置超时时间
     *
     * @param seconds 超时时间（单位为秒）
     */
    public static void setTimeout(int seconds) {
        OkHttpClient.Builder builder = ApiClient.getInstance().getClientBuilder();
        builder.connectTimeout(seconds, TimeUnit.SECONDS);
        builder.writeTimeout(seconds, TimeUnit.SECONDS);
        builder.readTimeout(seconds, TimeUnit.SECONDS);
        builder.callTimeout(seconds, TimeUnit.SECONDS);
        // Builder changes only take effect once a new client is built and handed back. With
        // OkHttp, 0 seconds means no timeout and a negative value throws IllegalArgumentException.
        ApiClient.getInstance().setClient(builder.build());
    }
}
