/*
 * Read-only response with code, message and a nested data object holding the token; data is null
 * when the response lacks it.
 */
package com.quadalio.push.bean;

/**
 * 上报设备 Token 的返回：服务端分配的千帆 Token
 */
public class ReportTokenCallBackBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
