/*
 * Prepares the X5 web core. preInitX5Environment applies two TBS settings, allows core download
 * without Wi-Fi, then starts environment initialisation, which reports to the callback. initX5Sdk
 * and initX5Core both delegate to X5CoreInstaller.install.
 */
package com.braveren.forum.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.braveren.forum.R;

import java.util.HashMap;

public class X5WebInitializer {
    public static final String logTag = "p";

    /**
     * 是否海外版
     *
     * @return
     */
    public static boolean isOversea() {
        // Read from a boolean resource, so the value is fixed per build.
        return com.wangjing.utilslibrary.ResourceUtils.getBoolean(R.bool.site_from_oversea);
    }

    public static void initX5Sdk(Context mContext, boolean allowDownLoadCoreForAllNetState) {
        initX5Core(mContext, allowDownLoadCoreForAllNetState);
    }

    public static void initX5Core(final Context mContext, boolean allowDownLoadCoreForAllNetState) {
        X5CoreInstaller.install(mContext, allowDownLoadCoreForAllNetState);
    }

    public static void preInitX5Environment(Context mContext, QbSdk.PreInitCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The settings map is applied before initX5Environment, so that initialisation starts with
        // them in place.
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(mContext, callback);
    }
}
