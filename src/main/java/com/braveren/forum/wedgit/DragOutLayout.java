/*
 * A FrameLayout subclass with only the code and XML-inflation constructors, so it lays out
 * children as a FrameLayout.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可拖动关闭的页面容器
 */
public class DragOutLayout extends FrameLayout {

    public DragOutLayout(Context context) {
        super(context);
    }

    public DragOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
