/*
 * Finishes a third-party login once LoginHelper.logout has ended the previous session. It keeps
 * the ThirdPartyLoginCallback that issued the request and the user data the server returned. It
 * then saves the third-party identity and login type, runs the post-login step, fetches the IM
 * account, and finishes the helper's activity when the helper asks for it.
 */
package com.braveren.forum.util;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.braveren.forum.activity.LoginActivity;

public class LoginSuccessCallback implements LoginHelper.LogoutCallback {
    public final ThirdPartyLoginCallback callback;
    public final UserDataEntity entity;

    public LoginSuccessCallback(ThirdPartyLoginCallback callback, UserDataEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        LoginHelper.saveThirdUser(entity, callback.thirdPartyType, callback.openId, callback.unionId);
        LoginHelper.saveLoginType(callback.thirdPartyType, entity.getUser_id());
        LoginHelper.afterLogin(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());

        if (ThirdPartyLoginHelper.isFinishOnSuccess(callback.helper)) {
            ThirdPartyLoginHelper.getActivity(callback.helper).finish();
        }
    }

    @Override
    public void onFailure(String info) {
        // Repeats onSuccess step for step, so the new account is logged in even when the logout
        // reports failure.
        LoginHelper.saveThirdUser(entity, callback.thirdPartyType, callback.openId, callback.unionId);
        LoginHelper.saveLoginType(callback.thirdPartyType, entity.getUser_id());
        LoginHelper.afterLogin(entity);
        LoginActivity.getImAccount(false, entity.getUser_id());
        if (ThirdPartyLoginHelper.isFinishOnSuccess(callback.helper)) {
            ThirdPartyLoginHelper.getActivity(callback.helper).finish();
        }
    }
}
