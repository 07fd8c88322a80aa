/*
 * Reads screen size, device names and a device id. getDeviceId needs ContextHolder initialized and
 * uses SpUtils to keep a random fallback id when ANDROID_ID is empty.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.UUID;

import sp.SpUtils;

public class DeviceUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度，像素
     */
    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 设备id：ANDROID_ID；取不到时用一个随机id，存起来以后一直用它
     */
    public static String getDeviceId() {
        Context context = ContextHolder.getContext();
        // getString returns null when the setting is absent; null and empty both take the fallback
        // path.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // A fallback saved by an earlier call is reused, so the id stays the same across launches
        // while ANDROID_ID stays empty.
        id = SpUtils.getInstance().getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // A random UUID without its four dashes: 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtils.getInstance().putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * 屏幕宽度，像素
     */
    public static int getScreenWidth(Context context) {
        // Unlike the WindowManager overload, this reads the context's resource display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 设备名：厂商 型号 */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 操作系统名称与版本，如 Android 15
     */
    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * 手机厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
