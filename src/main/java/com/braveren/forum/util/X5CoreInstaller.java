/*
 * Sets whether the X5 kernel may be downloaded off wifi, then starts its initialization with the
 * application context. Both callbacks only log; the second one reports whether X5 or the system
 * WebView was loaded.
 */
package com.braveren.forum.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.wangjing.utilslibrary.LogUtils;

/**
 * 加载腾讯 X5 内核；加载不到时网页用系统 WebView
 */
public class X5CoreInstaller {

    /**
     * @param allowDownLoadCoreForAllNetState 非 wifi 下也允许下载内核
     */
    public static void install(Context context, boolean allowDownLoadCoreForAllNetState) {
        QbSdk.setDownloadWithoutWifi(allowDownLoadCoreForAllNetState);
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.log("X5CoreInstaller", "X5 内核初始化完成");
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                LogUtils.log("X5CoreInstaller", "X5 内核加载" + (isX5Core ? "成功" : "失败，使用系统 WebView"));
            }
        });
    }
}
