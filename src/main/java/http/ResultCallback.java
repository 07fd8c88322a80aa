/*
 * Two-method result callback: onResponse receives the result, and onError receives the request,
 * the exception and a code.
 */
package http;

import okhttp3.Request;

/**
 * 下载等 OkHttp 请求的结果回调，在主线程调用
 */
public abstract class ResultCallback<T> {

    public abstract void onResponse(T response);

    public abstract void onError(Request request, Exception e, int code);
}
