/*
 * A Button subclass with only the code and XML-inflation constructors, so it draws and behaves as
 * a Button.
 */
package com.braveren.forum.wedgit.Button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 按状态变化样式的按钮
 */
public class VariableStateButton extends Button {

    public VariableStateButton(Context context) {
        super(context);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
