/*
 * An ImageView subclass with only the code and XML-inflation constructors, so it draws images as a
 * plain ImageView.
 */
package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可设置圆角、描边的 ImageView
 */
public class RImageView extends ImageView {

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
