/*
 * In-app push message dialog with a title, a body and two buttons. setContent fills the text, and
 * setButtons sets both button labels and their handlers. Until setButtons is called the buttons
 * have no handlers, so taps on them do nothing.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;

/**
 * 应用内推送消息弹窗：标题、内容、查看、取消
 */
public class UmengDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    private final TextView cancelView;

    public UmengDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_umeng);
        titleView = findViewById(R.id.tv_umeng_title);
        contentView = findViewById(R.id.tv_umeng_content);
        confirmView = findViewById(R.id.tv_umeng_confirm);
        cancelView = findViewById(R.id.tv_umeng_cancel);
    }

    /**
     * Only sets text, so it works before or after show.
     */
    public void setContent(String title, String body) {
        titleView.setText(title);
        contentView.setText(body);
    }

    /**
     * 按钮文字和点击回调，点击后弹窗消失
     */
    public void setButtons(String confirm, String cancel, OnButtonClickListener listener) {
        // Calling setButtons again replaces both labels and both handlers.
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null. It runs before dismiss, so it sees the dialog
                // still showing.
                listener.onConfirm(v);
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel follows the same order: the listener first, then dismiss.
                listener.onCancel(v);
                dismiss();
            }
        });
    }

    /**
     * Callers implement both methods, and each receives the view of the button that was tapped.
     */
    public interface OnButtonClickListener {
        void onCancel(View view);

        void onConfirm(View view);
    }
}
