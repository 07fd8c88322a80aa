/*
 * ConfirmDialog built on an activity, adding click-listener setters for its two buttons.
 */
package dialog;

import android.app.Activity;
import android.view.View;

import dialogs.ConfirmDialog;

/**
 * 说明弹窗：标题、内容、确定、取消
 */
public class InfoDialog extends ConfirmDialog {

    public InfoDialog(Activity activity) {
        super(activity);
    }

    /**
     * 设置文字并显示弹窗
     */
    public void showInfo(String title, String content, String confirm, String cancel) {
        setContent(title, content, confirm, cancel);
        show();
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener on the button. Nothing here dismisses the dialog, so the
        // listener has to close it if it should close.
        getPositiveView().setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        getNegativeView().setOnClickListener(listener);
    }
}
