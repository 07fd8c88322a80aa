/*
 * Stand-in for Tencent's X5 browser core SDK (TBS), a browser engine that is downloaded onto the device and
 * can't be had here. It ignores the settings it is given and answers initialisation as a device without the X5
 * core does: the core is not loaded and the pages use the system WebView.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        /** isX5Core: whether the X5 core was loaded (else the system WebView is used) */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void setDownloadWithoutWifi(boolean enabled) {
    }

    /** Answers on the main thread, as the SDK does: no X5 core here. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    /** Version of the installed X5 core; 0 when none is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    /** Whether the X5 core has been loaded. */
    public static boolean isTbsCoreInited() {
        return false;
    }
}
