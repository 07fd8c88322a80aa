/*
 * Returns true only when the module's type is exactly message or category_message; a null module
 * or a null type gives false.
 */
package com.qianfanyun.base.util;

import com.qianfanyun.skinlibrary.bean.config.Module;

public class ModuleUtils {

    /**
     * 该模块的 tab 是否显示未读消息角标
     */
    public static boolean hasMessageBadge(Module module) {
        if (module == null) {
            return false;
        }
        String type = module.getType();
        return "message".equals(type) || "category_message".equals(type);
    }
}
