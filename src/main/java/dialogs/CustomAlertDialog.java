/*
 * One-button alert inflated from dialog_custom_alert. showInfo fills the texts and shows it.
 * getOkView lets callers attach the button's click handling, since none is set here.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;

/**
 * 一个按钮的提示弹窗，标题为空时不显示标题
 */
public class CustomAlertDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView okView;

    public CustomAlertDialog(Activity activity) {
        super(activity);
        // Requested before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_alert);
        titleView = findViewById(R.id.tv_alert_title);
        contentView = findViewById(R.id.tv_alert_content);
        okView = findViewById(R.id.tv_alert_ok);
    }

    /**
     * 设置文字并显示弹窗
     */
    public void showInfo(String title, String content, String button) {
        titleView.setText(title);
        // A null or empty title gives GONE, so the title takes no space; each call sets visibility
        // again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        okView.setText(button);
        show();
    }

    public View getOkView() {
        return okView;
    }
}
