package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;

/**
 * 说明弹窗：标题、内容、确定、取消
 */
public class InfoDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    private final TextView cancelView;

    public InfoDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_confirm_title);
        contentView = findViewById(R.id.tv_confirm_content);
        confirmView = findViewById(R.id.tv_confirm_positive);
        cancelView = findViewById(R.id.tv_confirm_negative);
    }

    /**
     * 设置文字并显示弹窗
     */
    public void showInfo(String title, String content, String confirm, String cancel) {
        titleView.setText(title);
        contentView.setText(content);
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        show();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
