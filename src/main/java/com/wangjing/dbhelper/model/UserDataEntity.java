/*
 * Holds the logged-in user's profile as public fields named like the server's snake_case keys,
 * each with a getter. The LoginApi calls return it wrapped in BaseEntity. Only avatar also has a
 * setter, so the avatar can be replaced after login while the other fields are written directly.
 */
package com.wangjing.dbhelper.model;

/**
 * 登录用户的资料
 */
public class UserDataEntity {
    public int user_id;
    public String username;
    public String avatar;
    public String old_avatar;
    public int is_avatar_verify;
    public String token;
    public String im_account;

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOld_avatar() {
        return old_avatar;
    }

    public int getIs_avatar_verify() {
        return is_avatar_verify;
    }

    public String getToken() {
        return token;
    }

    public String getIm_account() {
        return im_account;
    }

    /** 昵称（三方登录未绑定时为三方账号的昵称） */
    public String nickname;

    public String getNickname() {
        return nickname;
    }
}
