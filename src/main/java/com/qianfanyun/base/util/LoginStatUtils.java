/*
 * Reports a successful sign-in to Umeng analytics, passing the login platform as the provider and
 * the user id, converted to a string, as the account id.
 */
package com.qianfanyun.base.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.wangjing.dbhelper.model.UserDataEntity;

/**
 * 登录统计
 */
public class LoginStatUtils {

    /** 统计一次登录，platform 为登录方式（qq、wechat、sina） */
    public static void onLoginSuccess(Context context, UserDataEntity user, String platform) {
        MobclickAgent.onProfileSignIn(platform, String.valueOf(user.getUser_id()));
    }
}
