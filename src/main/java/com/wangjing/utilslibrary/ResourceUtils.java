package com.wangjing.utilslibrary;

/**
 * 不需要传 Context 的资源读取
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ContextHolder.getContext().getString(resId);
    }

    public static float getDimension(int resId) {
        return ContextHolder.getContext().getResources().getDimension(resId);
    }
}
