/*
 * Reacts to login-related server codes. One code shows a dialog asking the user to bind a phone
 * number, and others log the user out and may return to the home page. The dialog is attached to
 * the top activity on the ActivityStack. Logout clears local user state only after LogoutHelper
 * reports success.
 */
package com.braveren.forum.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import account.AccountDao;

import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.util.LogoutHelper;
import com.qianfanyun.base.util.PageJumper;
import com.wangjing.utilslibrary.ActivityStack;
import com.wangjing.utilslibrary.LogUtils;
import com.braveren.forum.MyApplication;
import com.braveren.forum.R;
import com.braveren.forum.js.system.SystemCookieUtil;

import app.config.AppConfigManager;

import dialog.CustomDialog;

import user.UserManager;

/**
 * 登录状态处理工具类
 */
public class LoginStateHandler {

    public static AlertDialog bindPhoneDialog;

    /**
     * 显示绑定手机号对话框
     */
    public static void showBindPhoneDialog() {
        try {
            // With no activity on the stack, nothing is shown and no event is posted.
            final Context context = ActivityStack.getTopActivity();

            if (context != null) {
                final CustomDialog dialog = new CustomDialog(context);
                dialog.setCanceledOnTouchOutside(false);// 设置不能点击消失
                dialog.setInfo(context.getString(R.string.bind_phone_num),
                        context.getString(R.string.bing_phone_msg),
                        context.getString(R.string.go_bing_phone_msg),
                        context.getString(R.string.no_bind));
                dialog.show();
                // The listeners are set after show. Confirm opens the phone binding page, and
                // cancel posts the string "auth_close" on the application bus for its subscribers.
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumper.toBindPhone(context);
                        dialog.dismiss();
                    }
                });

                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        MyApplication.getBus().post("auth_close");
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理各种登录相关返回码
     *
     * @param errorCode 错误码
     */
    public static void dealWithResult(int errorCode) {
        LogUtils.log("dealwith_ret", "收到dealwith_ret==》" + errorCode);

        // 401 logs out and goes home, 2007 logs out in place and 2006 asks for phone binding.
        // Every other code is only logged.
        switch (errorCode) {
            case 2006:
                showBindPhoneDialog();
                break;
            case 401:
                logout(true);
                break;
            case 2007:
                logout(false);
                break;
            case 2005:
                // Code 2005 skips LogoutHelper. It logs out through UserManager only if a user is
                // logged in, then always returns home.
                if (UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().logout();
                }

                WebViewLauncher.backToHome();
            default:
                break;
        }
    }

    /**
     * 执行登出操作
     *
     * @param isBackHome 是否返回首页
     */
    public static void logout(boolean isBackHome) {
        // Local cleanup happens only in onSuccess. onError is empty, so a failed logout leaves the
        // user state and the current page as they are.
        LogoutHelper.logout(true, new LogoutHelper.Callback() {
            @Override
            public void onSuccess() {
                try {
                    // The cleanup runs only when at least one stored account exists, but the
                    // return home runs either way when isBackHome is true.
                    if (AccountDao.getInstance().getAll().size() > 0) {
                        UserManager.getInstance().logout();
                        AppConfigManager.getInstance().clearUserInfo();
                        SystemCookieUtil.removeCookie();
                        MyApplication.getParentForumsList().clear();
                        MyApplication.getBus().post(new LoginOutEvent());
                    }

                    if (isBackHome) {
                        WebViewLauncher.backToHome();
                    }
                } catch (Exception e) {
                    // An exception in any cleanup step is printed and skips the remaining steps,
                    // including the return home.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
