package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两个按钮（确定、取消）的对话框：showInfo 设好文字并显示
 */
public class Custom2btnDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button okView;
    private final Button cancelView;

    public Custom2btnDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        okView = new Button(context);
        cancelView = new Button(context);
        layout.addView(titleView);
        layout.addView(contentView);
        layout.addView(okView);
        layout.addView(cancelView);
        setContentView(layout);
    }

    public void showInfo(String title, String content, String ok, String cancel) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        okView.setText(ok);
        cancelView.setText(cancel);
        show();
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getOkView() {
        return okView;
    }

    public Button getCancelView() {
        return cancelView;
    }
}
