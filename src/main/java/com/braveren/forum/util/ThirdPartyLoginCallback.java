/*
 * Handles the server's reply to the login request that ThirdPartyLoginHelper.thirdPartyLogin
 * enqueues. It carries the platform identity and profile gathered during authorisation. It reads
 * the helper's context, activity, finish flag and callback handler through static accessors. On
 * ret 0 it logs the user in, first logging out any current session through LoginSuccessCallback.
 * On ret 1008 it forwards the identity to a phone-binding or profile screen; other rets reaching
 * onOtherRet, and network failures, show a toast.
 */
package com.braveren.forum.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.LoginStatUtils;
import com.qianfanyun.base.util.OneClickLoginUtils;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.braveren.forum.activity.LoginActivity;
import com.braveren.forum.activity.login.OneClickVerifyPhoneActivity;
import com.braveren.forum.activity.login.ThirdLoginBindPhoneActivity;
import com.braveren.forum.activity.login.ThirdLoginFillUserInfoActivity;

import app.config.AppConfigManager;
import http.BaseHttpCallback;
import retrofit2.Call;
import user.UserManager;

public class ThirdPartyLoginCallback extends BaseHttpCallback<BaseEntity<UserDataEntity>> {
    public final ThirdPartyLoginHelper helper;
    public final String nickname;
    public final String gender;
    public final String userIcon;
    public final String thirdPartyType;

    /**
     * For WeChat, unionId holds the platform uid and openId the openid; for QQ and Sina, openId
     * holds the uid and unionId is empty.
     */
    public final String unionId;

    public final String openId;

    public ThirdPartyLoginCallback(ThirdPartyLoginHelper helper, String thirdPartyType, String openId, String unionId, String nickname,String gender,String userIcon) {
        this.helper = helper;
        this.thirdPartyType = thirdPartyType;
        this.openId = openId;
        this.unionId = unionId;
        this.nickname = nickname;
        this.gender = gender;
        this.userIcon = userIcon;
    }


    @Override
    public void onAfter() {
        // Closes the helper's progress dialog once the request has ended.
        helper.dismissDialog();
    }


    @Override
    public void onOtherRet(BaseEntity<UserDataEntity> responses, int ret) {
        // With getOpenPhoneReg() == 1 and one-click login supported, OneClickVerifyPhoneActivity
        // opens with comeType "third_bindphone". With it enabled but unsupported,
        // ThirdLoginBindPhoneActivity opens with no comeType. With it off,
        // ThirdLoginFillUserInfoActivity opens with comeType "phone".
        if (responses.getRet() == 1008) {//需要绑定手机
            // Casts the helper's context, so the helper must have been built with an Activity
            // context for this branch.
            Activity activity = (Activity) ThirdPartyLoginHelper.getContext(helper);
            Intent intent;
            if (AppConfigManager.getInstance().getOpenPhoneReg() == 1) {

                if (OneClickLoginUtils.isSupported(ThirdPartyLoginHelper.getContext(helper))) {
                    intent = new Intent(ThirdPartyLoginHelper.getContext(helper), OneClickVerifyPhoneActivity.class);
                    intent.putExtra("comeType", "third_bindphone");
                } else {
                    intent = new Intent(ThirdPartyLoginHelper.getContext(helper), ThirdLoginBindPhoneActivity.class);
                }

            } else {
                intent = new Intent(ThirdPartyLoginHelper.getContext(helper), ThirdLoginFillUserInfoActivity.class);
                intent.putExtra("comeType", "phone");
            }

            intent.putExtra("third_login_open_id", openId);
            intent.putExtra("third_login_type", thirdPartyType);
            // third_login_username comes from the server's response data, while
            // third_login_nickname is the platform profile name; responses.getData() must be
            // non-null here.
            String nickName = responses.getData().getNickname();
            intent.putExtra("third_login_username", nickName);
            intent.putExtra("third_login_unionId", unionId);
            intent.putExtra("third_login_nickname", nickname);
            intent.putExtra("third_login_gender", gender);
            intent.putExtra("third_login_usericon", userIcon);
            // The server text is toasted only when no callback handler is set; the next screen
            // opens either way.
            if (ThirdPartyLoginHelper.getCallbackHandler(helper) == null) {

                    Toast.makeText(ThirdPartyLoginHelper.getContext(helper), responses.getText() + "", Toast.LENGTH_SHORT).show();

            }
            activity.startActivity(intent);

            // Finishes the activity cast from the helper's context, not the helper's activity
            // field that the login path finishes.
            if (ThirdPartyLoginHelper.isFinishOnSuccess(helper)) {
                activity.finish();
            }
        } else {
            Toast.makeText(ThirdPartyLoginHelper.getContext(helper), responses.getText() + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
        // Ignores the code and throwable and shows only a fixed failure toast.
        Toast.makeText(ThirdPartyLoginHelper.getContext(helper), "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuc(BaseEntity<UserDataEntity> data) {
        if (data.getRet() == 0) {
            // Maps the login type to the tag LoginStatUtils records: "sinaweibo" becomes "sina",
            // and an unknown type gives an empty tag. A non-zero ret does nothing in this method.
            String platform = "";
            if ("qq".equals(thirdPartyType)) {
                platform = "qq";
            } else if ("wechat".equals(thirdPartyType)) {
                platform = "wechat";
            } else if ("sinaweibo".equals(thirdPartyType)) {
                platform = "sina";
            }
            LoginStatUtils.onLoginSuccess(ThirdPartyLoginHelper.getContext(helper), data.getData(), platform);

            // With a session already active, the new user is saved only when logout calls back
            // into LoginSuccessCallback, which repeats the else branch; otherwise the steps run at
            // once.
            if (UserManager.getInstance().isLogin()) {
                LoginHelper.logout(new LoginSuccessCallback(this, data.getData()));
            } else {
                LoginHelper.saveThirdUser(data.getData(), thirdPartyType, openId, unionId);
                LoginHelper.saveLoginType(thirdPartyType, data.getData().getUser_id());
                LoginHelper.afterLogin(data.getData());
                LoginActivity.getImAccount(false, data.getData().getUser_id());

                if (ThirdPartyLoginHelper.isFinishOnSuccess(helper)) {
                    ThirdPartyLoginHelper.getActivity(helper).finish();
                }
            }
        }
    }
}
