package com.braveren.forum.base.retrofit;

import com.wangjing.utilslibrary.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录每个接口请求及其返回码
 */
public class QfInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logged after proceed so the response code is known. If proceed throws, nothing is
        // logged.
        Response response = chain.proceed(request);
        LogUtils.d(request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
