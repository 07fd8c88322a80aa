/*
 * An ImageView that measures normally, then replaces its height using the measured width whenever
 * a positive ratio is set; a ratio of 0 or below leaves normal measurement alone.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比定高的 ImageView：设了比例（宽/高）时，高 = 宽 / 比例
 */
public class AspectRatioImageView extends ImageView {
    private float ratio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // The height spec is ignored and the result is truncated: width 300 with ratio 1.5
            // gives 200, and width 301 also gives 200.
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}
