/*
 * Forwards an activity's resume to Umeng analytics through MobclickAgent.onResume.
 */
package com.wangjing.utilslibrary;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面回到前台时的统计
 */
public class ResumeUtils {

    public static void onActivityResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }
}
