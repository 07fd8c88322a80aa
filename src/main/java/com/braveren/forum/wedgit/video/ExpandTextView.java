/*
 * Text view meant to expand and collapse. It adds no behavior to TextView, and its second
 * constructor serves inflation from XML.
 */
package com.braveren.forum.wedgit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可展开收起的文字
 */
public class ExpandTextView extends TextView {

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
