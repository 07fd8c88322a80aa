/*
 * Reads resources through the context from ContextHolder, so every method needs init to have run.
 */
package com.wangjing.utilslibrary;

/**
 * 不需要传 Context 的资源读取
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ContextHolder.getContext().getString(resId);
    }

    /** bool 资源，或写成 "true"/"false" 的字符串资源 */
    public static boolean getBoolean(int resId) {
        android.content.res.Resources resources = ContextHolder.getContext().getResources();
        if ("string".equals(resources.getResourceTypeName(resId))) {
            // parseBoolean ignores case and gives false for anything but true: "TRUE" gives true,
            // "yes" gives false.
            return Boolean.parseBoolean(resources.getString(resId));
        }
        return resources.getBoolean(resId);
    }

    public static float getDimension(int resId) {
        return ContextHolder.getContext().getResources().getDimension(resId);
    }
}
