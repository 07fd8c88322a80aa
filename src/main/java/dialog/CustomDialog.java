/*
 * Adapts ConfirmDialog for callers using setInfo and confirm/cancel getters. setInfo fills all
 * four texts and shows the dialog, and the getters return the positive and negative views.
 */
package dialog;

import android.content.Context;
import android.view.View;

import dialogs.ConfirmDialog;

/**
 * 两个按钮的弹窗：setInfo 设置文字并显示
 */
public class CustomDialog extends ConfirmDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public void setInfo(String title, String content, String confirm, String cancel) {
        setContent(title, content, confirm, cancel);
        show();
    }

    public View getConfirmButton() {
        return getPositiveView();
    }

    public View getCancelButton() {
        return getNegativeView();
    }
}
