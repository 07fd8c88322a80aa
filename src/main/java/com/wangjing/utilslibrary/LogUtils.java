/*
 * Thin wrappers over android.util.Log. The one-argument methods log under the fixed tag LogUtils:
 * d and debug are identical at debug level, and info logs at info level. The e method logs at
 * error level under the caller's tag.
 */
package com.wangjing.utilslibrary;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
