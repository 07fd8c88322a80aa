/*
 * A FrameLayout subclass with only the code and XML-inflation constructors; it adds no animation
 * of its own.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 视频双击点赞的动画层
 */
public class VideoLikeView extends FrameLayout {

    public VideoLikeView(Context context) {
        super(context);
    }

    public VideoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
