/*
 * Wraps one shared Gson instance that converts objects to JSON and back.
 */
package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 推送 SDK 的 JSON 转换
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Takes a reflective Type for generic targets such as lists, where a Class would lose the
     * element type.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
