/*
 * Keeps one saved account for automatic login: uid, user name, password and an optional token.
 * They are set through the four-argument constructor or the public fields and read back through
 * getters; the empty constructor leaves every field at its default.
 */
package com.wangjing.dbhelper.model;

/**
 * 保存的登录账号，用于自动登录
 */
public class UserLoginEntity {
    public int uid;
    public String userName;
    public String password;
    /** 登录请求带的令牌（一键登录等），账号密码登录时为空 */
    public String token;

    public UserLoginEntity() {
    }

    public UserLoginEntity(int uid, String userName, String password, String token) {
        this.uid = uid;
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
