/*
 * Entry points for common screens, most of which go through AppChannel. Scheme links are built
 * from the app_name_pinyin string. The publish and wallet entries pass needLogin, so logged-out
 * users reach login first. openWebView starts whatever getJumpIntent returns and does nothing for
 * null.
 */
package com.braveren.forum.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braveren.forum.R;
import com.braveren.forum.activity.LoginActivity;
import com.wangjing.utilslibrary.ContextHolder;

import app.config.AppConfigManager;

/**
 * 常用页面的入口
 */
public class WebViewLauncher {

    /** 应用 scheme 加上路径，如 "://forumpublish" */
    public static String buildSchemeUrl(String path) {
        return ContextHolder.getContext().getString(R.string.app_name_pinyin) + path;
    }

    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** 发布动态 */
    public static void openPaiPublish(Context context) {
        AppChannel.jump(context, buildSchemeUrl("://paipublishvideo"), true);
    }

    /** 钱包通知页 */
    public static void openWallet(Context context) {
        AppChannel.jump(context, AppConfigManager.getInstance().getWalletNoticeUrl(), true);
    }

    /** 打开网页，extras 随页面一起带上 */
    public static void openWebView(Context context, String url, Bundle extras) {
        Intent intent = AppChannel.getJumpIntent(context, url, extras);
        // Unlike AppChannel.jump, there is no toast and no new-task flag here, so context needs to
        // be an Activity.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** 回到首页 */
    public static void backToHome() {
        Context context = ContextHolder.getContext();
        // The application context is used, which is why NEW_TASK is needed; CLEAR_TOP drops any
        // screens above an existing main tab screen.
        context.startActivity(new Intent(context, com.braveren.forum.MainTabActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
