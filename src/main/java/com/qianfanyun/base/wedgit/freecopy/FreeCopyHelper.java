/*
 * Wraps one TextView: a long click selects all its text and reports to the registered
 * OnFreeCopyListener with onTextSelected, onLongClick and then onShowCustomPop. dismiss clears the
 * selection and reports onDismiss. The listener is read when the click happens, so
 * setOnFreeCopyListener can follow build.
 */
package com.qianfanyun.base.wedgit.freecopy;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

/**
 * TextView 的自由复制：长按时选中文字并通知监听者弹出菜单
 */
public class FreeCopyHelper implements FreeCopyItem {

    public interface OnFreeCopyListener {
        void onShowCustomPop();

        void onDismissCustomPop();

        void onClickUrl(String url);

        void onTextSelected(String text);

        void onSelectAllShowCustomPop();

        void onLongClick(View view, FreeCopyHelper helper);

        void onScrolling();

        void onReset();

        void onClick(View view, String text);

        void onDismiss();
    }

    private final TextView textView;
    private OnFreeCopyListener listener;

    /**
     * Private, so instances come only from Builder.build; this replaces any long-click listener
     * the TextView already had.
     */
    private FreeCopyHelper(Builder builder) {
        textView = builder.textView;
        textView.setOnLongClickListener(v -> {
            if (listener != null) {
                CharSequence text = textView.getText();
                // Selection works only on Spannable text; plain String text is still reported,
                // just without a highlighted selection.
                if (text instanceof Spannable) {
                    Selection.selectAll((Spannable) text);
                }
                listener.onTextSelected(text.toString());
                listener.onLongClick(v, this);
                listener.onShowCustomPop();
            }
            // Returning true consumes the long press even when no listener is set, so the
            // TextView's own long-click handling doesn't run.
            return true;
        });
    }

    /**
     * Returns this so it can be chained right after build().
     */
    public FreeCopyHelper setOnFreeCopyListener(OnFreeCopyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        CharSequence text = textView.getText();
        // Same Spannable check as the long click; with a String, only onDismiss is sent.
        if (text instanceof Spannable) {
            Selection.removeSelection((Spannable) text);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public static class Builder {
        private final TextView textView;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            return this;
        }

        public Builder setCursorHandleSize(float size) {
            return this;
        }

        public Builder setSelectedColor(int color) {
            return this;
        }

        public Builder setSelectAllEnabled(boolean enabled) {
            return this;
        }

        public Builder setScrollEnabled(boolean enabled) {
            return this;
        }

        public Builder setAutoSelectAll(boolean auto) {
            return this;
        }

        public Builder setMagnifierEnabled(boolean enabled) {
            return this;
        }

        public Builder setPopupColumns(int columns) {
            return this;
        }

        public FreeCopyHelper build() {
            return new FreeCopyHelper(this);
        }
    }
}
