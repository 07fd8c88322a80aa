/*
 * Carries a bound user ID together with a third-party account's type, open ID, union ID and
 * nickname, and implements Serializable so it can be written with Java serialization.
 */
package com.braveren.forum.entity.login.v5_0;

import java.io.Serializable;

/**
 * 三方账号的绑定信息：绑定的用户（user_id 为 0 时未绑定）和三方账号
 */
public class BindInfoEntity implements Serializable {
    /**
     * user_id has only a getter and the other four fields only setters, though all five are
     * public.
     */
    public int user_id;
    public String thirdPartyType;
    public String openId;
    public String unionId;
    public String nickname;

    public int getUser_id() {
        return user_id;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
