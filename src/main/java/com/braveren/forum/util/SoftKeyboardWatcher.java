/*
 * Detects the soft keyboard by measuring how much of the window stays visible after each global
 * layout of the activity's content view. It calls a listener when that visible height changes.
 * attach is a shorthand for the constructor. setKeyboardListener may be called at any time, and
 * changes seen before a listener is set are recorded without notice.
 */
package com.braveren.forum.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardWatcher {
    public KeyboardListener listener;
    public int lastVisibleHeight;
    public View contentView;

    public SoftKeyboardWatcher(Activity activity) {
        FrameLayout rootContent = activity.findViewById(android.R.id.content);
        // The activity's content view must already be set, since the first child of
        // android.R.id.content becomes the watched view.
        contentView = rootContent.getChildAt(0);
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardVisibility();
            }
        });
    }

    public static SoftKeyboardWatcher attach(Activity activity) {
        return new SoftKeyboardWatcher(activity);
    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The height of the window's visible display frame, which shrinks when the keyboard covers
        // part of the window.
        return r.bottom - r.top;
    }

    public final void checkKeyboardVisibility() {
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout always reports shown or hidden. Later
        // layouts report only when the height changes.
        if (visibleHeight != lastVisibleHeight) {
            // For example, a root height of 2000 with 1200 visible leaves 800, which is above 500,
            // so the keyboard counts as shown. With 1900 visible, the difference of 100 counts as
            // hidden.
            int screenHeight = contentView.getRootView().getHeight();
            // 键盘高度超过屏幕高度的 1/4 时认为键盘已显示
            if (screenHeight - visibleHeight > screenHeight / 4) {
                if (listener != null) {
                    listener.onKeyboardShown();
                }
            } else {
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            }
            lastVisibleHeight = visibleHeight;
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }
}
