/*
 * One eagerly created instance wraps a Handler on the main looper, so runnables posted from any
 * thread run on the main thread after the delay.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class HandlerUtils {
    private static final HandlerUtils instance = new HandlerUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerUtils getInstance() {
        return instance;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
