/*
 * Wraps one private SharedPreferences file, app_settings, in a singleton that is built lazily with
 * the ContextHolder context. Getters return the given default when a key is absent. Setters commit
 * with apply, so the in-memory value changes at once and the disk write happens in the background.
 */
package sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.ContextHolder;

/**
 * 应用的键值存储
 */
public class SpUtils {
    private static volatile SpUtils instance;
    private final SharedPreferences sp;

    /**
     * The constructor is private, so getInstance is the only way to reach the preferences.
     */
    private SpUtils(Context context) {
        sp = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils(ContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException, so each key must
     * always be written and read as one type.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns without waiting for the disk, yet a getter called right after already sees
        // the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
