/*
 * Replacement for MMKV (Tencent's key-value store): its native library does not load on the JVM, so the called
 * members keep their values in SharedPreferences.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        defaultInstance = null;
        // Returns the path MMKV would use as its root, but unlike MMKV, which prepares that
        // directory for its files, this creates nothing there.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return sp.getStringSet(key, defValues);
    }

    public boolean containsKey(String key) {
        return sp.contains(key);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return sp.getString(key, null);
    }
}
