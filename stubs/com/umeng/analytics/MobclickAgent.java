/*
 * Stand-in for Umeng analytics (com.umeng.analytics), an outside analytics service not rebuilt here: it collects
 * nothing, so there is no session to save when the app's process is about to be killed.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onKillProcess(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }
}
