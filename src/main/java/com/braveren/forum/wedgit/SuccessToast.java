/*
 * Builds a CustomToast and runs init before setting the text, so the view exists. It then prefixes
 * the text with a check mark and applies the duration.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.widget.Toast;

/**
 * 带"成功"标记的提示
 */
public class SuccessToast {

    public static Toast makeText(Context context, String text, int duration) {
        CustomToast toast = new CustomToast(context);
        toast.init(toast, context);
        toast.setText("✓ " + text);
        toast.setDuration(duration);
        return toast;
    }
}
