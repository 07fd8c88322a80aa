/*
 * Stores the application context rather than the one passed, so no activity is kept alive; until
 * init runs, getContext returns null.
 */
package com.wangjing.utilslibrary;

import android.content.Context;

/**
 * 持有 Application Context，由 Application 启动时设置
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
