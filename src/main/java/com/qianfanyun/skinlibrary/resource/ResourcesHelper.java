/*
 * Looks up a drawable at run time by resource type and name, within the app's own package.
 */
package com.qianfanyun.skinlibrary.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class ResourcesHelper {

    /**
     * 按资源类型和名称（如 "mipmap", "icon_tab_selected"）取本应用的 Drawable，没有时返回 null
     */
    public static Drawable getDrawableByResEntry(Context context, String type, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, e.g. for a misspelled name.
        if (id == 0) {
            return null;
        }
        return context.getDrawable(id);
    }
}
