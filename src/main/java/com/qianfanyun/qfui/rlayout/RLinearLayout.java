/*
 * A LinearLayout subclass with only the code and XML-inflation constructors, so it lays out
 * children as a plain LinearLayout.
 */
package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可设置圆角、描边背景的 LinearLayout
 */
public class RLinearLayout extends LinearLayout {

    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
