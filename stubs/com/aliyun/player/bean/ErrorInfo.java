/*
 * Stand-in for the Aliyun player SDK's error report (not served): a code and a message.
 */
package com.aliyun.player.bean;

public class ErrorInfo {
    /** the source can't be read */
    public static final int ERROR_LOADING = 0x20010001;
    /** the source holds no MP4 movie header */
    public static final int ERROR_UNSUPPORTED = 0x20010002;
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * In this stub the code is a plain int; the SDK's getCode gives an ErrorCode enum.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
