/*
 * Checks whether a package is installed by asking the package manager for its info;
 * NameNotFoundException means absent.
 */
package com.wangjing.utilslibrary;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** 手机上是否装了该包名的应用 */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
