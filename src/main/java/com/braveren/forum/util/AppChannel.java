/*
 * Holds the build's channel name and routes links to screens. The app's own scheme with host main
 * opens the main tab screen, http and https links go to whatever app views web pages, and any
 * other link counts as unsupported. jump is the entry the other helpers call: it checks login
 * first, builds the intent through getJumpIntent and shows a toast when nothing can take the link.
 */
package com.braveren.forum.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.braveren.forum.MainTabActivity;
import com.braveren.forum.R;
import com.wangjing.utilslibrary.ContextHolder;

import user.UserManager;

/**
 * 应用渠道，以及按链接跳转：应用自己的 scheme 链接打开对应页面，网页链接交给浏览器
 */
public class AppChannel {

    /**
     * Read from a string resource through the shared application context, so the value is fixed
     * per build and no Activity is needed.
     */
    public static String getChannel() {
        return ContextHolder.getContext().getString(R.string.app_channel);
    }

    /**
     * 打开链接；needLogin 为 true 且未登录时先去登录
     */
    public static void jump(Context context, String url, boolean needLogin) {
        // The login check runs before the empty-url check, so a logged-out user is sent to login
        // even when url is empty.
        if (needLogin && !UserManager.getInstance().isLogin()) {
            WebViewLauncher.openLogin(context);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = getJumpIntent(context, url, null);
        try {
            if (intent == null) {
                // A null intent is sent down the same not-found path as a missing handler, so both
                // cases end in the one toast.
                throw new ActivityNotFoundException(url);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.link_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /** 发帖 */
    public static void openForumPublish(Context context) {
        jump(context, WebViewLauncher.buildSchemeUrl("://forumpublish"), true);
    }

    /**
     * 链接对应的页面；本应用不能打开时为 null
     */
    public static Intent getJumpIntent(Context context, String url, Bundle extras) {
        Uri uri = Uri.parse(url);
        Intent intent = null;
        // Under the app scheme only host main maps to a screen; any other host leaves the intent
        // null.
        if (context.getString(R.string.app_name_pinyin).equals(uri.getScheme())) {
            if ("main".equals(uri.getHost())) {
                intent = new Intent(context, MainTabActivity.class).setAction(Intent.ACTION_VIEW).setData(uri);
            }
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if (intent != null && extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
