/*
 * Stand-in for the Tencent X5 browser SDK (com.tencent.smtt.sdk.QbSdk), which is not rebuilt here: no X5 core is
 * ever installed, so the state it reports is that of a device without one (the app falls back to the system WebView).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    /** Version of the installed X5 core; 0 when none is installed. */
    public static int getTbsVersion(Context context) {
        return 0;
    }

    /** Whether the X5 core has been loaded. */
    public static boolean isTbsCoreInited() {
        return false;
    }
}
