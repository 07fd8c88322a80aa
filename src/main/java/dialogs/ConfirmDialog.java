/*
 * Two-button dialog inflated from dialog_confirm. The views are found once in the constructor,
 * setContent fills them, and the caller then shows the dialog. The getters let subclasses and
 * callers attach listeners.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;

/**
 * 两个按钮的确认弹窗：标题、内容、确定、取消
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView positiveView;
    private final TextView negativeView;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because the window rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // Lookups work only after setContentView; an id missing from the layout would leave the
        // field null.
        titleView = findViewById(R.id.tv_confirm_title);
        contentView = findViewById(R.id.tv_confirm_content);
        positiveView = findViewById(R.id.tv_confirm_positive);
        negativeView = findViewById(R.id.tv_confirm_negative);
    }

    /**
     * 设置文字，不显示弹窗
     */
    public void setContent(String title, String content, String positive, String negative) {
        titleView.setText(title);
        contentView.setText(content);
        positiveView.setText(positive);
        negativeView.setText(negative);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getPositiveView() {
        return positiveView;
    }

    public TextView getNegativeView() {
        return negativeView;
    }

    public TextView getContentView() {
        return contentView;
    }
}
