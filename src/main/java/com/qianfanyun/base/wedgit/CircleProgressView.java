/*
 * Draws a white ring arc clockwise from twelve o'clock, with the sweep proportional to progress.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度，progress 为 0 到 1
 */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // invalidate schedules onDraw so the arc follows the new value.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by 3, half of the 6-pixel stroke, keeps the stroke inside the view bounds.
        oval.set(3, 3, getWidth() - 3, getHeight() - 3);
        // -90 degrees is the top of the ring, so progress 0.25 sweeps 90 degrees to three o'clock.
        // Values are not clamped before drawing.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
    }
}
