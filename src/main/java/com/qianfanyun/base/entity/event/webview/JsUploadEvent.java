/*
 * Immutable event that names the JS callback and the tag of the web view it targets, together with
 * the upload outcome. Read status first to know whether data is a result JSON or a failure reason.
 */
package com.qianfanyun.base.entity.event.webview;

/**
 * 网页发起的上传结束：交给页面的 JS 回调；status 为 1 成功（data 为结果 JSON），0 失败（data 为原因）
 */
public class JsUploadEvent {
    private final String callbackName;
    private final String webViewTag;
    private final String data;
    private final int status;

    public JsUploadEvent(String callbackName, String webViewTag, String data, int status) {
        this.callbackName = callbackName;
        this.webViewTag = webViewTag;
        this.data = data;
        this.status = status;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getWebViewTag() {
        return webViewTag;
    }

    public String getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
