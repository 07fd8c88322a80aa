/*
 * Holds the user's per-site settings as public fields, each with a getter that returns the field
 * unchanged, so a direct write to a field is seen by its getter. Only third_app_token also has a
 * setter. Unset int fields read as 0, unset objects and strings as null, and is_service is a
 * boolean while the other flags are ints. The two nested limit types are separate classes:
 * FaceAuthLimitEntity is declared here empty, and phone_limit uses the PhoneLimitEntity class from
 * the same package.
 */
package com.qianfanyun.base.entity.user;

/**
 * 当前用户在站点的设置（user-info 接口）
 */
public class UserInfoEntity {
    public FaceAuthLimitEntity face_auth_limit;
    public String forbid_reason;
    public String third_app_token;
    public int is_admin;
    public int video_time_max;
    public int is_enterprise;
    public int is_forbid;
    public String wapToken;
    public int is_join_meet;
    public boolean is_service;
    public int login_status;
    public int allow_reply_like_ban;
    public int allow_side_delete;
    public int allow_side_lou_reply_delete;
    public int allow_side_reply_delete;
    public int allow_side_thread_delete;
    public PhoneLimitEntity phone_limit;

    public FaceAuthLimitEntity getFace_auth_limit() {
        return face_auth_limit;
    }

    public String getForbid_reason() {
        return forbid_reason;
    }

    public String getThird_app_token() {
        return third_app_token;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public int getVideo_time_max() {
        return video_time_max;
    }

    public int getIs_enterprise() {
        return is_enterprise;
    }

    public int getIs_forbid() {
        return is_forbid;
    }

    public String getWapToken() {
        return wapToken;
    }

    public int getIs_join_meet() {
        return is_join_meet;
    }

    public boolean getIs_service() {
        return is_service;
    }

    public int getLogin_status() {
        return login_status;
    }

    public int getAllow_reply_like_ban() {
        return allow_reply_like_ban;
    }

    public int getAllow_side_delete() {
        return allow_side_delete;
    }

    public int getAllow_side_lou_reply_delete() {
        return allow_side_lou_reply_delete;
    }

    public int getAllow_side_reply_delete() {
        return allow_side_reply_delete;
    }

    public int getAllow_side_thread_delete() {
        return allow_side_thread_delete;
    }

    public PhoneLimitEntity getPhone_limit() {
        return phone_limit;
    }

    public void setThird_app_token(String third_app_token) {
        this.third_app_token = third_app_token;
    }

    public static class FaceAuthLimitEntity {
    }
}
