/*
 * Tells which device maker the app runs on by comparing the lowercased Build.MANUFACTURER with one
 * fixed name per method. The value is read once and cached in the static manufacturerName, which
 * all seven checks share, so only the first call that finds it empty reads and logs it. Each check
 * returns false on a mismatch or on any exception.
 */
package app.push2;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class RomDetector {

    /**
     * Empty means not read yet; lowercasing with Locale.ROOT keeps the stored name the same
     * whatever the device language, so "ACME" becomes "acme".
     */
    public static String manufacturerName = "";
    public static final String logTag = "e";

    // 判断是否是华为手机
    public static boolean isHuawei() {
        try {
            // A null MANUFACTURER makes toLowerCase throw; the catch returns false and the field
            // stays empty, so the next call reads it again.
            if(TextUtils.isEmpty(manufacturerName)){
                String manufacturer = Build.MANUFACTURER;
                manufacturerName = manufacturer.toLowerCase(Locale.ROOT);
                // Logging goes through Logger, which calls PushClient.getInstance, so the first
                // check also creates the push client singleton.
                Logger.logDebug("manufacturer==>"+manufacturer);
                Logger.logDebug("manufacturer_lowercase==>"+manufacturerName);
            }
            // Exact match only: a name with extra words or spaces returns false.
            if (manufacturerName.equals("huawei")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 判断是否是魅族手机
    public static boolean isMeizu() {
        try {
            // Same lazy read as isHuawei; whichever check runs first fills the cache for all the
            // others.
            if(TextUtils.isEmpty(manufacturerName)){
                String manufacturer = Build.MANUFACTURER;
                manufacturerName = manufacturer.toLowerCase(Locale.ROOT);
                Logger.logDebug("manufacturer==>"+manufacturer);
                Logger.logDebug("manufacturer_lowercase==>"+manufacturerName);
            }
            if (manufacturerName.equals("meizu")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isXiaomi() {
        try {
            // The cache is filled here only if no other check has run yet.
            if(TextUtils.isEmpty(manufacturerName)){
                String manufacturer = Build.MANUFACTURER;
                manufacturerName = manufacturer.toLowerCase(Locale.ROOT);
                Logger.logDebug("manufacturer==>"+manufacturer);
                Logger.logDebug("manufacturer_lowercase==>"+manufacturerName);
            }
            if (manufacturerName.equals("xiaomi")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isOppo() {
        try {
            // An exception while reading or lowercasing ends in the catch and a false result.
            if(TextUtils.isEmpty(manufacturerName)){
                String manufacturer = Build.MANUFACTURER;
                manufacturerName = manufacturer.toLowerCase(Locale.ROOT);
                Logger.logDebug("manufacturer==>"+manufacturer);
                Logger.logDebug("manufacturer_lowercase==>"+manufacturerName);
            }
            if (manufacturerName.equals("oppo")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isHonor() {
        try {
            // Same read and cache as the other checks; only the compared name differs.
            if(TextUtils.isEmpty(manufacturerName)){
                String manufacturer = Build.MANUFACTURER;
                manufacturerName = manufacturer.toLowerCase(Locale.ROOT);
                Logger.logDebug("manufacturer==>"+manufacturer);
                Logger.logDebug("manufacturer_lowercase==>"+manufacturerName);
            }
            if (manufacturerName.equals("honor")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isVivo() {
        try {
            // The comparison uses the cached lowercase name, never the raw MANUFACTURER value.
            if(TextUtils.isEmpty(manufacturerName)){
                String manufacturer = Build.MANUFACTURER;
                manufacturerName = manufacturer.toLowerCase(Locale.ROOT);
                Logger.logDebug("manufacturer==>"+manufacturer);
                Logger.logDebug("manufacturer_lowercase==>"+manufacturerName);
            }
            if (manufacturerName.equals("vivo")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Like the other checks it tests equality with its own distinct name, so for any cached name
     * at most one of the seven returns true.
     */
    public static boolean isAsus() {
        try {
            if(TextUtils.isEmpty(manufacturerName)){
                String manufacturer = Build.MANUFACTURER;
                manufacturerName = manufacturer.toLowerCase(Locale.ROOT);
                Logger.logDebug("manufacturer==>"+manufacturer);
                Logger.logDebug("manufacturer_lowercase==>"+manufacturerName);
            }
            if (manufacturerName.equals("asus")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
