/*
 * Starts ThirdLoginBindPhoneActivity; no new-task flag is added, so the context should be an
 * Activity.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.content.Intent;

import com.braveren.forum.activity.login.ThirdLoginBindPhoneActivity;

/**
 * 常用功能页的跳转
 */
public class PageJumper {

    /** 绑定手机号 */
    public static void toBindPhone(Context context) {
        context.startActivity(new Intent(context, ThirdLoginBindPhoneActivity.class));
    }
}
