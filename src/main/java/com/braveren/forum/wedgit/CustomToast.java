/*
 * A Toast whose view is a white, centered TextView on a rounded black background. init must run
 * before setText, because the text view is only created there.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 深色圆角背景的文字提示
 */
public class CustomToast extends Toast {
    private TextView textView;

    public CustomToast(Context context) {
        super(context);
    }

    /** 给 toast 设置提示的视图 */
    public void init(CustomToast toast, Context context) {
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC is 204 out of 255, so the background is about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(16);
        textView = new TextView(context);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(40, 24, 40, 24);
        toast.textView = textView;
        toast.setView(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
