package com.wangjing.utilslibrary;

import android.content.Context;

public class DeviceUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
