/*
 * One-button tip dialog built through create and set up by chained setters that each return the
 * same dialog. The confirm button dismisses by default. setConfirmListener returns nothing and
 * ends a chain.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;

/**
 * 一个按钮的提示弹窗：标题、内容、确定，文字与颜色链式设置
 */
public class TipDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;

    /**
     * Private, so create is the only way to get an instance. Callers then chain title, content and
     * colors and call show.
     */
    private TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        titleView = findViewById(R.id.tv_tip_title);
        contentView = findViewById(R.id.tv_tip_content);
        confirmView = findViewById(R.id.tv_tip_confirm);
        // Default handler. setConfirmListener replaces it entirely rather than adding to it.
        confirmView.setOnClickListener(v -> dismiss());
    }

    public static TipDialog create(Context context) {
        return new TipDialog(context);
    }

    public TipDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public TipDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Takes a resolved color value, as setTextColor(int) expects, not a color resource id.
     */
    public TipDialog contentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public TipDialog confirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public TipDialog confirmColor(int color) {
        confirmView.setTextColor(color);
        return this;
    }

    /** 点确定时调用，替换默认的关闭弹窗 */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }
}
