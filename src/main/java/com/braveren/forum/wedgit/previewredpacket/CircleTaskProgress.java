/*
 * Circular progress view for a watch task. It adds no drawing or state to View, and its second
 * constructor is the one used when the view is inflated from XML.
 */
package com.braveren.forum.wedgit.previewredpacket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 观看任务的圆形进度
 */
public class CircleTaskProgress extends View {

    public CircleTaskProgress(Context context) {
        super(context);
    }

    public CircleTaskProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
