/*
 * Sends the device id and a logout flag to the push-binding endpoint; the outcome is only logged.
 */
package com.braveren.forum.util;

import android.content.Context;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.DeviceUtils;
import com.wangjing.utilslibrary.LogUtils;

import db.PushApi;
import http.BaseHttpCallback;
import network.ApiClient;
import retrofit2.Call;

/**
 * 推送与用户的绑定
 */
public class PushUtils {

    /**
     * 告诉服务端本机的推送属于当前用户（由请求的登录令牌确定）；isLogout 为 true 时解除绑定
     */
    public static void update(Context context, boolean isLogout) {
        // isLogout true sends 1 and false sends 0. The call is queued and returns at once, and
        // both success and the end callback do nothing.
        ApiClient.getInstance().create(PushApi.class).update(DeviceUtils.getDeviceId(), isLogout ? 1 : 0).enqueue(new BaseHttpCallback<BaseEntity<Object>>() {
            @Override
            public void onSuc(BaseEntity<Object> result) {
            }

            @Override
            public void onFail(Call<BaseEntity<Object>> call, Throwable e, int code) {
                LogUtils.d("推送绑定失败：" + e);
            }

            @Override
            public void onOtherRet(BaseEntity<Object> result, int ret) {
                LogUtils.d("推送绑定失败：" + result.getText());
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
