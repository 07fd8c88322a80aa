/*
 * Receives the push library's callbacks and turns them into app state. Registration success or
 * failure sets the static status and error fields on MyApplication, and the vendor-channel token
 * and its errors go to two further fields. Each received message is reported as received and then
 * posted on the app bus as a PushMessageEvent.
 */
package com.braveren.forum.util;

import com.braveren.forum.MyApplication;
import com.quadalio.push.bean.QFPushMsg;
import com.wangjing.utilslibrary.LogUtils;

import app.push2.PushReporter;
import callback.PushCallback;
import events.PushMessageEvent;

/**
 * 千帆推送的回调：收到的推送上报“已收到”后交给首页（PushMessageEvent，回到首页时弹窗）；
 * 注册状态和厂商通道 Token 记在 MyApplication，调试页显示
 */
public class AppPushCallback implements PushCallback {

    @Override
    public void onSuccess(String token) {
        LogUtils.d("推送注册成功：" + token);
        MyApplication.pushStatus = true;
        // Clearing the error text means that a later success hides an earlier failure message.
        MyApplication.pushErrStr = null;
    }

    @Override
    public void onMessageReceived(QFPushMsg msg) {
        PushReporter.reportPushReceived(msg);
        MyApplication.getBus().post(new PushMessageEvent(msg));
    }

    @Override
    public void onFailure(String code, String msg) {
        LogUtils.d("推送失败：" + code + " " + msg);
        MyApplication.pushStatus = false;
        MyApplication.pushErrStr = code + " " + msg;
    }

    @Override
    public void onError(String code, String msg) {
        LogUtils.d("推送出错：" + code + " " + msg);
        // Only the vendor-token error is recorded here; pushStatus is left as it was.
        MyApplication.thirdPushTokenErr = code + " " + msg;
    }

    @Override
    public void onTokenReceived(String token) {
        LogUtils.d("厂商通道 Token：" + token);
        MyApplication.thirdPushToken = token;
    }
}
