/*
 * A LinearLayout subclass with only the code and XML-inflation constructors, so it arranges
 * children as a plain LinearLayout.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 用户等级标签
 */
public class UserLevelLayout extends LinearLayout {

    public UserLevelLayout(Context context) {
        super(context);
    }

    public UserLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
