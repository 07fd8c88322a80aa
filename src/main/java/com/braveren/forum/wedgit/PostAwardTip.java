/*
 * A FrameLayout subclass with only the code and XML-inflation constructors; it adds no layout or
 * drawing of its own.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 分享得奖励的提示
 */
public class PostAwardTip extends FrameLayout {

    public PostAwardTip(Context context) {
        super(context);
    }

    public PostAwardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
