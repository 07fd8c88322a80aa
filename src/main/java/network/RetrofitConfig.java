/*
 * Mutable settings that ApiClient.init reads directly through package-private fields. Builder
 * fills one instance, and build returns that same instance rather than a copy, so later builder
 * calls still change it.
 */
package network;

import java.util.ArrayList;
import java.util.List;

import converter.ResponseConverter;
import headers.HeaderProvider;
import okhttp3.Interceptor;
import okhttp3.Protocol;

/**
 * ApiClient 的配置：接口地址、超时、拦截器、公共请求头、缓存与解析器
 */
public class RetrofitConfig {
    String baseUrl;
    /**
     * Timeouts are in seconds. Left at 0, OkHttp treats them as no timeout.
     */
    int connectTimeout;
    int writeTimeout;
    int readTimeout;
    int callTimeout;
    /**
     * Defaults to true; the other fields default to null, 0 or false.
     */
    boolean retryOnConnectionFailure = true;
    /**
     * Null keeps OkHttp's default protocol list.
     */
    List<Protocol> protocols;
    /**
     * Never null. addInterceptor appends, and ApiClient adds the interceptors in this order after
     * the header interceptor.
     */
    final List<Interceptor> interceptors = new ArrayList<>();
    HeaderProvider headerProvider;
    /**
     * When true, ApiClient adds a 10 MiB disk cache under the app's cache directory.
     */
    boolean useCache;
    /**
     * Passed to Retrofit's addConverterFactory, so it must be a Converter.Factory.
     */
    ResponseConverter converter;

    public static class Builder {
        private final RetrofitConfig config = new RetrofitConfig();

        public Builder baseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            config.connectTimeout = seconds;
            return this;
        }

        public Builder writeTimeout(int seconds) {
            config.writeTimeout = seconds;
            return this;
        }

        public Builder readTimeout(int seconds) {
            config.readTimeout = seconds;
            return this;
        }

        public Builder callTimeout(int seconds) {
            config.callTimeout = seconds;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            config.retryOnConnectionFailure = retry;
            return this;
        }

        public Builder protocols(List<Protocol> protocols) {
            config.protocols = protocols;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            config.interceptors.add(interceptor);
            return this;
        }

        public Builder headerProvider(HeaderProvider headerProvider) {
            config.headerProvider = headerProvider;
            return this;
        }

        public Builder useCache(boolean useCache) {
            config.useCache = useCache;
            return this;
        }

        public Builder converter(ResponseConverter converter) {
            config.converter = converter;
            return this;
        }

        public RetrofitConfig build() {
            return config;
        }
    }
}
