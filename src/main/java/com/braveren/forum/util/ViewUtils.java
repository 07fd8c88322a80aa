/*
 * Sets one visibility value on every view in an array; a null array is ignored.
 */
package com.braveren.forum.util;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewUtils {

    /**
     * Lists no allowed values and is kept only in source, so it marks the parameter without
     * restricting it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibilityMode {
    }

    public static void setViewsVisibility(View[] views, @VisibilityMode int visibility) {
        if (views == null) {
            return;
        }

        // A null element in the array throws when its visibility is set.
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
