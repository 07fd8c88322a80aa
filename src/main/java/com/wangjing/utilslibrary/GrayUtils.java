/*
 * Draws a view and its children in grayscale: a zero-saturation color matrix goes on a paint, and
 * that paint is applied to the view's hardware layer.
 */
package com.wangjing.utilslibrary;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class GrayUtils {

    /** 以灰度绘制该视图（站点置灰） */
    public static void setGray(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
