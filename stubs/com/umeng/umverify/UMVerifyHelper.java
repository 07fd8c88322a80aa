/*
 * Stand-in for Umeng one-key login (com.umeng.umverify.UMVerifyHelper), a carrier sign-in service not rebuilt here.
 * It answers as the service does on a phone that can use it: the environment check and the login page preparation
 * succeed once the app's secret is set, and fail without it. A test may make the phone unable to use it.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    /** Whether this phone (SIM, mobile data) can use one-key login. */
    public static volatile boolean available = true;
    private static final String CARRIER = "CMCC";
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenListener;
    private String secret = "";

    private UMVerifyHelper(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String secret) {
        this.secret = secret;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    /** Checks the phone and the app's secret; answers the token listener. */
    public void checkEnvAvailable(int type) {
        String failure = failure();
        main.post(() -> {
            if (failure == null) {
                tokenListener.onTokenSuccess(result("600024", "终端支持认证"));
            } else {
                tokenListener.onTokenFailed(failure);
            }
        });
    }

    /** Prepares the login page for the SIM's carrier; answers the listener. */
    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        // This stub ignores the timeout and always answers; the service fails the preparation when
        // it takes longer than the timeout in ms.
        String failure = failure();
        main.post(() -> {
            if (failure == null) {
                listener.onTokenSuccess(CARRIER);
            } else {
                listener.onTokenFailed(CARRIER, failure);
            }
        });
    }

    private String failure() {
        if (TextUtils.isEmpty(secret)) {
            return result("600017", "秘钥解析失败");
        }
        return available ? null : result("600008", "移动网络未开启");
    }

    private static String result(String code, String msg) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        return json.toJSONString();
    }
}
