/*
 * A ViewPager subclass with only the code and XML-inflation constructors, so paging is the stock
 * ViewPager behavior.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 循环轮播的 ViewPager
 */
public class CyclePaiViewPager extends ViewPager {

    public CyclePaiViewPager(Context context) {
        super(context);
    }

    public CyclePaiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
