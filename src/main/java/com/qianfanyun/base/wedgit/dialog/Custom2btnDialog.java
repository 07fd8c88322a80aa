/*
 * Sets all four texts through ConfirmDialog, hides the title view when the title is null or empty,
 * and shows the dialog; the ok and cancel getters hand back ConfirmDialog's positive and negative
 * views.
 */
package com.qianfanyun.base.wedgit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import dialogs.ConfirmDialog;

/**
 * 两个按钮的弹窗：标题、内容、确定、取消
 */
public class Custom2btnDialog extends ConfirmDialog {

    public Custom2btnDialog(Context context) {
        super(context);
    }

    /**
     * 设置文字并显示弹窗
     */
    public void showInfo(String title, String content, String ok, String cancel) {
        setContent(title, content, ok, cancel);
        getTitleView().setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        show();
    }

    public View getOkView() {
        return getPositiveView();
    }

    public View getCancelView() {
        return getNegativeView();
    }
}
