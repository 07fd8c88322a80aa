/*
 * Completes a password login after the previous user has been logged out. It runs the same steps
 * LoginRequestCallback runs when nobody is logged in: save, getImAccount, notify and record. The
 * credentials and the listener come from the LoginRequestCallback it was given.
 */
package com.braveren.forum.util;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.braveren.forum.activity.LoginActivity;

public class UserLoginCallback implements LoginHelper.LogoutCallback {

    public final LoginRequestCallback requestCallback;
    public final UserDataEntity userData;

    public UserLoginCallback(LoginRequestCallback requestCallback, UserDataEntity userData) {
        this.requestCallback = requestCallback;
        this.userData = userData;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        LoginHelper.saveUserInfo(userData, requestCallback.account, requestCallback.password, requestCallback.token);
        LoginHelper.saveUserData(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        if (requestCallback.callback != null) {
            requestCallback.callback.onSuccess();
        }
        LoginHelper.recordLoginAccount(requestCallback.account, userData.getUser_id());
    }

    /**
     * A failed logout is handled like a successful one: the new user is still stored and the
     * listener gets onSuccess.
     */
    @Override
    public void onFailure(String message) {
        LoginHelper.saveUserInfo(userData, requestCallback.account, requestCallback.password, requestCallback.token);
        LoginHelper.saveUserData(userData);
        LoginActivity.getImAccount(false, userData.getUser_id());
        if (requestCallback.callback != null) {
            requestCallback.callback.onSuccess();
        }
        LoginHelper.recordLoginAccount(requestCallback.account, userData.getUser_id());
    }
}
