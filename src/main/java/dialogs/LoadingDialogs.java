/*
 * Creates a ProgressDialog that ignores touches outside it; the back key still cancels it, since
 * cancelable keeps its default.
 */
package dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中弹窗
 */
public class LoadingDialogs {

    /**
     * 新的加载中弹窗，点击外部不消失
     */
    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
