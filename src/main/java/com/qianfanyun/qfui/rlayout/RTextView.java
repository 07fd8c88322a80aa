/*
 * A TextView subclass with only the code and XML-inflation constructors, so it shows text as a
 * plain TextView.
 */
package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可设置圆角、描边背景的 TextView
 */
public class RTextView extends TextView {

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
