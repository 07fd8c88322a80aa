/*
 * Read-only response holder: code plus a nested data object whose notify is 0 when absent; data
 * itself may be null.
 */
package com.quadalio.push.bean;

/**
 * 推送开关查询的返回
 */
public class PushStatusCallBackBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int notify;

        public int getNotify() {
            return notify;
        }
    }
}
