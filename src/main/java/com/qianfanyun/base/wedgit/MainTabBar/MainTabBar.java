/*
 * A LinearLayout subclass with only the code and XML-inflation constructors; it arranges children
 * exactly as a plain LinearLayout does.
 */
package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 页面顶部的标题栏
 */
public class MainTabBar extends LinearLayout {

    public MainTabBar(Context context) {
        super(context);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
