/*
 * Setter-only holder for the token and notify values of one push-switch request.
 */
package com.quadalio.push.bean;

/**
 * 推送开关的请求体：查询时只带 token，设置时带 notify（1 开，0 关）
 */
public class PushSetBean {
    private String token;
    private int notify;

    public void setToken(String token) {
        this.token = token;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }
}
