/*
 * Pairs the site settings with the current user's settings. Both start null until set, and the
 * getters return exactly the objects that were stored.
 */
package com.qianfanyun.base.entity;

import com.qianfanyun.base.entity.user.UserInfoEntity;

/**
 * 全局设置：站点设置 + 当前用户设置
 */
public class BaseSettingDataEntity {
    private InitIndexEntity initIndexEntity;
    private UserInfoEntity userInfoEntity;

    public InitIndexEntity getInitIndexEntity() {
        return initIndexEntity;
    }

    public void setInitIndexEntity(InitIndexEntity initIndexEntity) {
        this.initIndexEntity = initIndexEntity;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }
}
