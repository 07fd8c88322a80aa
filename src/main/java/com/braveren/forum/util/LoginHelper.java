/*
 * Manages login state around the user manager. Saved accounts are kept in AccountDao by user,
 * while the last account, the login type and the third-party identity are kept in SpUtils.
 * autoLogin replays a saved name and password through the login API and wraps the caller's
 * callback so that a LoginEvent is posted before success. saveThirdUser and saveLoginType write
 * the keys that checkThirdBind compares, so both must run for a third-party login before that
 * check can pass. logout tears down IM, user, config and cookies in a fixed order.
 */
package com.braveren.forum.util;

import android.content.Context;

import com.braveren.forum.MyApplication;
import com.braveren.forum.js.system.SystemCookieUtil;
import com.quadalio.qfim.core.QfImCore;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import account.AccountDao;
import app.config.AppConfigManager;
import db.LoginApi;
import events.LoginEvent;
import network.ApiClient;
import sp.SpUtils;
import user.UserManager;

/**
 * 登录相关：保存的账号、自动登录、登录前结束旧会话
 */
public class LoginHelper {
    public static final String KEY_LAST_ACCOUNT = "last_login_account";
    private static boolean accountRemoved;

    /** 当前账号是否已被移除（上线移除通知） */
    public static void setAccountRemoved(boolean removed) {
        accountRemoved = removed;
    }

    /** 本机保存的 uid 的账号，没有时为 null */
    public static UserLoginEntity getLoginEntity(int uid) {
        return AccountDao.getInstance().get(uid);
    }

    public static void removeAccount(int uid) {
        AccountDao.getInstance().remove(uid);
    }

    /**
     * 用保存的账号重新登录；成功时保存用户、发 LoginEvent，再回调 onSuccess
     */
    public static void autoLogin(Context context, UserLoginEntity entity, LoginCallback callback) {
        // The wrapper posts LoginEvent(false) before passing success on; cancel and failure pass
        // through unchanged.
        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess() {
                MyApplication.getBus().post(new LoginEvent(false));
                callback.onSuccess();
            }
        };
        // The request is queued, so autoLogin returns before any callback fires.
        ApiClient.getInstance().create(LoginApi.class).login(entity.getUserName(), entity.getPassword())
                .enqueue(new LoginRequestCallback(entity.getUserName(), entity.getPassword(), entity.getToken(), loginCallback, context, entity));
    }

    /** 保存登录用的账号，供自动登录 */
    public static void saveUserInfo(UserDataEntity data, String account, String password, String token) {
        AccountDao.getInstance().save(new UserLoginEntity(data.getUser_id(), account, password, token));
    }

    /** 保存登录用户的资料与令牌 */
    public static void saveUserData(UserDataEntity data) {
        UserManager.getInstance().updateUserData(data);
    }

    /** 记下最近登录的账号，登录页默认填它 */
    public static void recordLoginAccount(String account, int uid) {
        SpUtils.getInstance().putString(KEY_LAST_ACCOUNT, account);
    }

    /**
     * 结束当前会话（IM、用户、Cookie、用户设置），之后回调 onSuccess，用于登录另一个账号之前
     */
    public static void logout(LogoutCallback callback) {
        // The steps run in order on the caller's thread; onSuccess is reached unless a step
        // throws, and onFailure is never called here.
        callback.onStart();
        QfImCore.INSTANCE.logout();
        UserManager.getInstance().logout();
        AppConfigManager.getInstance().clearUserInfo();
        SystemCookieUtil.removeCookie();
        callback.onSuccess();
    }

    public interface LoginCallback {
        void onCancel();

        void onFailure(String msg);

        void onSuccess();
    }

    public interface LogoutCallback {
        void onStart();

        void onSuccess();

        void onFailure(String message);
    }

    /** 保存三方登录的用户：资料与令牌、本机账号，及登录用的三方账号（checkThirdBind 用） */
    public static void saveThirdUser(UserDataEntity data, String type, String openId, String unionId) {
        // The user's name becomes the account and the token comes from data. type, openId and
        // unionId are joined with colons, so type wechat, openId a and unionId b are stored as
        // "wechat:a:b" under third_user_ plus the uid.
        saveUserInfo(data, data.getUsername(), "", data.getToken());
        saveUserData(data);
        SpUtils.getInstance().putString("third_user_" + data.getUser_id(), type + ":" + openId + ":" + unionId);
    }

    /** 记下 uid 的登录方式（qq、wechat、sinaweibo） */
    public static void saveLoginType(String type, int uid) {
        // Stored under login_type_ plus the uid; for example, uid 42 gives login_type_42.
        SpUtils.getInstance().putString("login_type_" + uid, type);
    }

    /** 登录完成：发 LoginEvent（清除通知栏的通知） */
    public static void afterLogin(UserDataEntity data) {
        MyApplication.getBus().post(new LoginEvent(true));
    }

    /** 当前登录的是否就是用这个三方账号登录的用户 */
    public static boolean checkThirdBind(Context context, String openId, String unionId, String type) {
        int uid = UserManager.getInstance().getUid();
        // Returns true only when the user is logged in, the stored type for the current uid equals
        // type, and the stored string equals the same colon-joined triple. type must not be null,
        // because equals is called on it.
        return UserManager.getInstance().isLogin()
                && type.equals(SpUtils.getInstance().getString("login_type_" + uid, ""))
                && (type + ":" + openId + ":" + unionId).equals(SpUtils.getInstance().getString("third_user_" + uid, ""));
    }

    /** 三方账号登录或绑定完成后刷新用户资料 */
    public static void onThirdLoginComplete() {
        // The flag is set before the fetch, so the fetch can already see it.
        AppConfigManager.getInstance().needsRefresh = true;
        AppConfigManager.getInstance().fetchUserData();
    }
}
