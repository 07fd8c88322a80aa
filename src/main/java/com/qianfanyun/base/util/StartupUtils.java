/*
 * Counts app launches and records the time of the latest start in SpUtils.
 */
package com.qianfanyun.base.util;

import android.app.Activity;

import sp.SpUtils;

/**
 * 记录应用启动：启动次数和最近一次启动时间
 */
public class StartupUtils {
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_LAST_START_TIME = "last_start_time";

    public static void init(Activity activity) {
        SpUtils sp = SpUtils.getInstance();
        // Read-modify-write: the first launch reads the default 0 and stores 1, the next stores 2.
        sp.putLong(KEY_LAUNCH_COUNT, sp.getLong(KEY_LAUNCH_COUNT, 0) + 1);
        sp.putLong(KEY_LAST_START_TIME, System.currentTimeMillis());
    }
}
