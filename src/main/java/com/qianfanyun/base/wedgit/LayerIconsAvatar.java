/*
 * A FrameLayout subclass with only the code and XML-inflation constructors, so it lays out
 * children as a plain FrameLayout.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带挂件层的头像
 */
public class LayerIconsAvatar extends FrameLayout {

    public LayerIconsAvatar(Context context) {
        super(context);
    }

    public LayerIconsAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
