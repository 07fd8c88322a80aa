/*
 * Debounces clicks with one static timestamp shared by every caller, so a quick tap on any button
 * also blocks another.
 */
package com.wangjing.utilslibrary;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtils {
    // 上一次放行的时间，-1 表示还没有放行过
    private static long lastClickTime = -1;

    /**
     * @return true 距上一次放行不到 intervalMs，应忽略这次点击
     */
    public static boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // Ignored taps do not move the timestamp: allowed at 1000 ms, a tap at 1300 is ignored and
        // one at 1600 passes.
        if (lastClickTime >= 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** 间隔 500 毫秒的 isFastClick */
    public static boolean isFastClick() {
        return isFastClick(500);
    }
}
