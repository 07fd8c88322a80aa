/*
 * Wraps an Activity in a ContextThemeWrapper carrying the platform light alert-dialog theme. A
 * dialog builder given this context takes its style from that theme instead of the activity's, and
 * the wrapper keeps a reference to the activity.
 */
package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * 给 android.app.AlertDialog.Builder 用的 Context：套上系统的对话框主题
 */
public class DialogContextUtils {

    public static Context wrap(Activity activity) {
        return new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    }
}
