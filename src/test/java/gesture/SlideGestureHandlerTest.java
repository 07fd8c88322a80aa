/*
 * Feeds synthetic MotionEvents to SlideGestureHandler and records each value it hands to its
 * listener. The first test uses a range of 1 to 11, the second 0 to 10, and the third checks
 * mostly sideways movement. Every event shares the single downTime taken when the test object is
 * built, so the events form one gesture.
 */
package gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideGestureHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final long downTime = SystemClock.uptimeMillis();

    private MotionEvent event(int action, float x, float y) {
        // Each event carries the current uptime as its event time and no meta state.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void anUpwardSwipeRaisesTheValueWithinItsRangeAndKeepsItForTheNextSwipe() {
        SlideGestureHandler handler = new SlideGestureHandler(context, 1, 11);
        List<Integer> values = new ArrayList<>();
        handler.setListener(values::add);
        // Vertical travel in the first test is measured in fractions of a quarter of the screen
        // height.
        int quarter = context.getResources().getDisplayMetrics().heightPixels / 4;

        handler.handleTouch(event(MotionEvent.ACTION_DOWN, 100, 200));
        handler.handleTouch(event(MotionEvent.ACTION_MOVE, 100, 150));
        // After a first 50 px move, rising by a sixteenth of the screen (quarter / 4) gives 5, and
        // rising ten quarters far past the top gives 11, the top of the range.
        handler.handleTouch(event(MotionEvent.ACTION_MOVE, 100, 200 - quarter / 4f));
        handler.handleTouch(event(MotionEvent.ACTION_MOVE, 100, 200 - 10f * quarter));
        handler.handleTouch(event(MotionEvent.ACTION_UP, 100, 200 - 10f * quarter));

        // Only the last two reported values are pinned, since earlier moves may report too.
        assertTrue(values.size() >= 2);
        assertEquals(5, (int) values.get(values.size() - 2));
        assertEquals(11, (int) values.get(values.size() - 1));
        // baseValue still holds 11 after the up event, so the next swipe starts from there.
        assertEquals(11, handler.baseValue);
    }

    @Test
    public void aRangeFromZeroFollowsTheSwipe() {
        SlideGestureHandler handler = new SlideGestureHandler(context, 0, 10);
        List<Integer> values = new ArrayList<>();
        handler.setListener(values::add);
        handler.handleTouch(event(MotionEvent.ACTION_DOWN, 100, 200));
        handler.handleTouch(event(MotionEvent.ACTION_MOVE, 100, 150));
        handler.handleTouch(event(MotionEvent.ACTION_MOVE, 100, 200 - 10f * context.getResources().getDisplayMetrics().heightPixels));
        // Rising ten screen heights lands exactly on 10, the top of the range, and no other value
        // is reported along the way.
        assertEquals(List.of(10), values);
    }

    @Test
    public void aSidewaysSwipeChangesNothing() {
        SlideGestureHandler handler = new SlideGestureHandler(context, 1, 11);
        List<Integer> values = new ArrayList<>();
        handler.setListener(values::add);
        handler.handleTouch(event(MotionEvent.ACTION_DOWN, 100, 200));
        // A 200 px sideways move with 10 px down, then another mostly sideways move, must report
        // nothing.
        handler.handleTouch(event(MotionEvent.ACTION_MOVE, 300, 190));
        handler.handleTouch(event(MotionEvent.ACTION_MOVE, 400, 100));
        assertTrue(values.isEmpty());
    }
}
