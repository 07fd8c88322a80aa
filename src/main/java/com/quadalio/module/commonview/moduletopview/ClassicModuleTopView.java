/*
 * A LinearLayout subclass with only the code and XML-inflation constructors, so it arranges
 * children just as a plain LinearLayout does.
 */
package com.quadalio.module.commonview.moduletopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 模块的标题栏
 */
public class ClassicModuleTopView extends LinearLayout {

    public ClassicModuleTopView(Context context) {
        super(context);
    }

    public ClassicModuleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
