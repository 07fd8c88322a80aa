/*
 * A RecyclerView that caps its own width at three quarters of the width it is offered.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 宽度不超过父布局四分之三的列表（聊天气泡里用）
 */
public class MaxWidthRecyclerView extends RecyclerView {

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = View.MeasureSpec.getSize(widthSpec);
        // A size of 0 is left alone. For example, 1080 px becomes an AT_MOST limit of 810, so
        // narrower content stays narrow.
        if (size > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(size * 3 / 4, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
