/*
 * A lazily created singleton whose handle clears the current user's settings and then asks the
 * config manager to request settings again.
 */
package com.braveren.forum.util;

import com.wangjing.utilslibrary.LogUtils;

import app.config.AppConfigManager;

/**
 * 收到刷新事件时重新加载站点设置与当前用户的设置
 */
public class RefreshHandler {
    private static volatile RefreshHandler instance;

    public static RefreshHandler getInstance() {
        if (instance == null) {
            synchronized (RefreshHandler.class) {
                if (instance == null) {
                    instance = new RefreshHandler();
                }
            }
        }
        return instance;
    }

    public void handle() {
        AppConfigManager config = AppConfigManager.getInstance();
        // 清掉用户设置后，设置不再完整，requestSettings 会向服务端重新加载
        config.clearUserInfo();
        // The callback only logs the success flag, so callers of handle get no result back.
        config.requestSettings(success -> LogUtils.d("刷新设置：" + success));
    }
}
