/*
 * Holds the signed-in user in memory and mirrors it as a JSON string under one SpUtils key. The
 * singleton loads that string once, when it is first created. After that, updateUserData,
 * setImAccount and logout change memory and storage together, and the getters read memory only.
 * With no user, the getters return 0 or empty strings.
 */
package user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;

import sp.SpUtils;

/**
 * 当前登录用户；未登录时各项为空
 */
public class UserManager {
    private static final String KEY_USER = "login_user";
    private static volatile UserManager instance;
    private UserDataEntity user;

    private UserManager() {
        String json = SpUtils.getInstance().getString(KEY_USER, "");
        // logout stores an empty string, and this check reads that as no saved user.
        if (!TextUtils.isEmpty(json)) {
            user = JSON.parseObject(json, UserDataEntity.class);
        }
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        // A stored user whose token is empty still counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public int getUid() {
        return user == null ? 0 : user.getUser_id();
    }

    public String getUserName() {
        return user == null ? "" : user.getUsername();
    }

    public String getToken() {
        return user == null ? "" : user.getToken();
    }

    public String getAvatar() {
        return user == null ? "" : user.getAvatar();
    }

    /** IM 账号，还没有取到时为空串 */
    public String getImAccount() {
        return user == null || user.getIm_account() == null ? "" : user.getIm_account();
    }

    public void setImAccount(String imAccount) {
        if (user != null) {
            // Sets the field directly and saves the whole user; when no user is held, nothing is
            // stored.
            user.im_account = imAccount;
            SpUtils.getInstance().putString(KEY_USER, JSON.toJSONString(user));
        }
    }

    /**
     * 保存服务端返回的用户资料；资料中没有的登录令牌沿用原来的，同一用户没有的 IM 账号也沿用原来的
     */
    public void updateUserData(UserDataEntity data) {
        // data must not be null. Example: the held token is abc and data arrives with an empty
        // token, so data keeps abc.
        if (user != null && TextUtils.isEmpty(data.token)) {
            data.token = user.getToken();
        }
        // The old IM account is carried over only when the user id matches, so a different account
        // never inherits it.
        if (user != null && user.getUser_id() == data.getUser_id() && TextUtils.isEmpty(data.im_account)) {
            data.im_account = user.getIm_account();
        }
        // The passed object itself becomes the held user and is changed in place above; it is not
        // copied.
        user = data;
        SpUtils.getInstance().putString(KEY_USER, JSON.toJSONString(data));
    }

    /** 清掉保存的用户，之后为未登录 */
    public void logout() {
        user = null;
        SpUtils.getInstance().putString(KEY_USER, "");
    }
}
