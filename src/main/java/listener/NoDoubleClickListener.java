/*
 * Forwards a click only when at least 1000 ms have passed since the last forwarded click.
 */
package listener;

import android.view.View;

/**
 * 防连点：离上次点击不足 1 秒的点击不处理
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime unchanged.
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }
}
