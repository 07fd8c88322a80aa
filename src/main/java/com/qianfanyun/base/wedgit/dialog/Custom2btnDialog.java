package com.qianfanyun.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;

/**
 * 两个按钮的弹窗：标题、内容、确定、取消
 */
public class Custom2btnDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView okView;
    private final TextView cancelView;

    public Custom2btnDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_confirm_title);
        contentView = findViewById(R.id.tv_confirm_content);
        okView = findViewById(R.id.tv_confirm_positive);
        cancelView = findViewById(R.id.tv_confirm_negative);
    }

    /**
     * 设置文字并显示弹窗
     */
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

    public View getOkView() {
        return okView;
    }

    public View getCancelView() {
        return cancelView;
    }
}
