/*
 * Checks SoftKeyboardWatcher's rule that the keyboard counts as shown when the visible window
 * frame loses more than a quarter of the root height and as hidden when the frame grows back. The
 * test fakes the frame through ContentView and fires the global layout callbacks by hand instead
 * of opening a real keyboard.
 */
package com.braveren.forum.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardWatcherTest {

    /** A content view whose visible window frame the test sets, as the keyboard would. */
    static class ContentView extends FrameLayout {
        int visibleBottom;

        ContentView(Context context) {
            super(context);
        }

        @Override
        public void getWindowVisibleDisplayFrame(Rect outRect) {
            // Only the bottom edge is varied; the test moves it to mimic a keyboard covering the
            // lower part of the window.
            outRect.set(0, 0, getWidth(), visibleBottom);
        }
    }

    @Test
    public void reportsShownWhenTheVisibleFrameShrinksByOverAQuarterAndHiddenWhenItGrowsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentView content = new ContentView(activity);
        activity.setContentView(content);
        content.layout(0, 0, 400, 1000);
        List<String> events = new ArrayList<>();
        SoftKeyboardWatcher watcher = SoftKeyboardWatcher.attach(activity);
        watcher.setKeyboardListener(new SoftKeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                events.add("shown");
            }

            @Override
            public void onKeyboardHidden() {
                events.add("hidden");
            }
        });
        View root = content.getRootView();
        // Laying out the root gives it a height of 1000, the base the quarter threshold is
        // measured from.
        root.layout(0, 0, 400, 1000);

        // A bottom of 500 hides 500 pixels, more than a quarter of 1000 (250), so this pass
        // reports shown.
        content.visibleBottom = root.getHeight() / 2;
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // A second pass with the same frame adds no event, so each state change is reported once.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // A bottom of 990 hides only 10 pixels, under 250, so this pass reports hidden.
        content.visibleBottom = root.getHeight() - 10;
        content.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(List.of("shown", "hidden"), events);
    }
}
