/*
 * Persists the display mode integer in SpUtils under the key app_mode, replacing any earlier
 * value; readers must use the same key.
 */
package com.qianfanyun.base.util;

import sp.SpUtils;

/**
 * 应用显示模式
 */
public class AppModeUtils {
    private static final String KEY_APP_MODE = "app_mode";

    public static void setMode(int mode) {
        SpUtils.getInstance().putInt(KEY_APP_MODE, mode);
    }
}
