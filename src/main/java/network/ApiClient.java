/*
 * Holds one process-wide OkHttpClient and a Retrofit built on it. init turns a RetrofitConfig into
 * the client and calls setClient, which rebuilds Retrofit with main-thread callbacks and RxJava2
 * support. create throws until init has run. getClientBuilder lets callers derive a changed client
 * and pass it back to setClient. All instance methods lock on the same object.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.wangjing.utilslibrary.ContextHolder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 全局接口客户端：init 配置后，create 得到接口实现（返回 Call 或 Observable）
 */
public class ApiClient {
    /**
     * 10 × 1024 × 1024 = 10485760 bytes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static volatile ApiClient instance;
    private RetrofitConfig config;
    private OkHttpClient client;
    private Retrofit retrofit;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public synchronized void init(RetrofitConfig config) {
        // The config is kept because setClient reads baseUrl and converter from it, so setClient
        // cannot work before init.
        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .callTimeout(config.callTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(config.retryOnConnectionFailure);
        if (config.protocols != null) {
            builder.protocols(config.protocols);
        }
        if (config.headerProvider != null) {
            // This is added before the config interceptors, so the common headers are already on
            // the request those interceptors see.
            builder.addInterceptor(new HeaderInterceptor(config.headerProvider));
        }
        for (Interceptor interceptor : config.interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (config.useCache) {
            builder.cache(new Cache(new File(ContextHolder.getContext().getCacheDir(), "http"), CACHE_SIZE));
        }
        setClient(builder.build());
    }

    public synchronized OkHttpClient.Builder getClientBuilder() {
        return client.newBuilder();
    }

    public synchronized void setClient(OkHttpClient client) {
        this.client = client;
        retrofit = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(config.converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("ApiClient.init() has not been called");
        }
        return retrofit.create(service);
    }

    // 每个请求加上公共请求头
    private static class HeaderInterceptor implements Interceptor {
        private final headers.HeaderProvider provider;

        HeaderInterceptor(headers.HeaderProvider provider) {
            this.provider = provider;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request.Builder request = chain.request().newBuilder();
            // The provider is asked on every request, so a changed login token applies to the next
            // call. header() replaces any header with the same name.
            for (Map.Entry<String, String> header : provider.getHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return chain.proceed(request.build());
        }
    }
}
