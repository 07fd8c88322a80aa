/*
 * Turns vertical finger slides into an integer held between minValue and maxValue. Callers pass
 * every touch event to handleTouch, which tracks the start point and forwards each event to a
 * GestureDetector. The detector's first onScroll decides whether the gesture is a vertical drag.
 * During a drag, each move maps the vertical distance onto the range relative to baseValue, clamps
 * the result and notifies the listener. On release the value reached becomes the new base, so
 * successive slides add up.
 */
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wangjing.utilslibrary.DeviceUtils;
import com.wangjing.utilslibrary.DisplayUtils;

public class SlideGestureHandler implements GestureDetector.OnGestureListener {

    /**
     * Receives each clamped value during a drag.
     */
    public interface ValueChangeListener {
        void onValueChanged(int value);
    }

    public GestureDetector detector;
    /**
     * A quarter of the display height in pixels; half of it is the slide distance that spans the
     * whole range.
     */
    public int threshold;
    public ValueChangeListener listener;
    public Context context;
    /**
     * Y of the ACTION_DOWN event; every move distance is measured from here.
     */
    public float startY;
    /**
     * True until the first onScroll of a gesture, so the drag decision is made once per touch.
     */
    public boolean firstScroll = true;
    /**
     * Set by onScroll when the first movement is more vertical than horizontal; only then do moves
     * change the value.
     */
    public boolean dragging = false;
    public int currentValue = 0;
    /**
     * Value at the start of the current drag; currentValue is copied into it when a drag ends.
     */
    public int baseValue = 0;
    public int minValue;
    public int maxValue;

    public SlideGestureHandler(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        init();
    }

    public final void init() {
        detector = new GestureDetector(context, this);
        int windowHeight = context.getResources().getDisplayMetrics().heightPixels;
        // On a 2000 px tall display this gives 500, so a 250 px slide covers the whole range.
        threshold = windowHeight / 4;
    }

    public void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The event is handled here before it goes to the detector. A drag decided in onScroll on one
     * move therefore only changes the value from the next move on.
     */
    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                // Resets the decision for each touch; dragging itself is cleared only on up or
                // cancel.
                firstScroll = true;
                detector.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // 保存每次手指滑动结束后的值
                    baseValue = currentValue;
                    // 重置dragging为false
                    dragging = false;
                }
                detector.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // A range whose max is not above its min is never adjusted, which also avoids
                    // a zero span.
                    if (maxValue > minValue) {
                        float diff = startY - event.getY();

                        // Upward slides give a positive diff. With threshold 500, min 0, max 100,
                        // base 20 and a 50 px upward slide: 20 + (50 / 250) * 100 = 40. The cast
                        // truncates toward zero.
                        int calibratedValue = (int) (baseValue + (((diff) / (threshold / 2.0f)) * (maxValue - minValue)));


                        if (calibratedValue < minValue) {
                            calibratedValue = minValue;
                        }
                        if (calibratedValue > maxValue) {
                            calibratedValue = maxValue;
                        }
                        // 更新当前值并通知监听者
                        if (calibratedValue >= minValue && calibratedValue <= maxValue) {
                            currentValue = calibratedValue;
                            if (listener != null) {
                                listener.onValueChanged(calibratedValue);
                            }
                        }
                    }
                }
                detector.onTouchEvent(event);
                break;
            default:
                detector.onTouchEvent(event);
                break;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 != null && e2 != null) {
            // A gesture that starts within 80 dp of the screen's bottom edge is never treated as a
            // drag.
            if (firstScroll&&e1.getY()<(DeviceUtils.getScreenHeight(context)-DisplayUtils.dp2px(context,80.0F))) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                // Counts as vertical when |dy| exceeds |dx|. With dx of 0 the ratio is infinite
                // and counts as vertical. With dx and dy both 0 the ratio is NaN and does not.
                dragging = Math.abs(y / x) > 1;
            }
           // Cleared even when the start point fails the check, so later scrolls in the same touch
           // cannot start a drag.
           firstScroll = false;
        }
        // Returns false, so the detector does not treat these events as consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
