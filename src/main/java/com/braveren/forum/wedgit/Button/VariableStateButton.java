package com.braveren.forum.wedgit.Button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 按钮（按下、不可用时换样式）
 */
public class VariableStateButton extends AppCompatButton {

    public VariableStateButton(Context context) {
        super(context);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
