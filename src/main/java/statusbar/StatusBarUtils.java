/*
 * Adjusts the status bar of one activity's window through system UI visibility bits on the decor
 * view. Each change ORs in or clears only its own bits, so flags set elsewhere are kept. setTheme
 * makes the bar transparent and lays content out beneath it; the two icon methods toggle only the
 * light-status-bar bit.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏与状态栏图标颜色
 */
public class StatusBarUtils {

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void setTheme(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN places content under the bar, and LAYOUT_STABLE keeps the layout from
        // shifting when system bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** 深色图标（浅色背景） */
    public static void setDarkIcon(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** 浅色图标（深色背景） */
    public static void setLightIcon(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ANDing with the inverted bit clears only that bit; for example, flags 0x2000 | 0x400
        // become 0x400.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
