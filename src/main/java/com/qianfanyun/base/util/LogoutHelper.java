/*
 * Optionally logs out of QfImCore, then calls onSuccess synchronously on the caller's thread;
 * logout itself never calls onError.
 */
package com.qianfanyun.base.util;

import com.quadalio.qfim.core.QfImCore;

/**
 * 退出登录时结束本机的会话
 */
public class LogoutHelper {

    /**
     * 结束会话（logoutIm 为 true 时断开 IM），之后回调；清除用户等由调用方在 onSuccess 中做
     */
    public static void logout(boolean logoutIm, Callback callback) {
        if (logoutIm) {
            QfImCore.INSTANCE.logout();
        }
        callback.onSuccess();
    }

    public interface Callback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
