/*
 * Builds a chat long-press menu step by step: create, optionally setType, addItem for each entry,
 * then show against an anchor view. show lays the items out as white text in a row on a
 * translucent black strip and opens it in a focusable PopupWindow placed from the anchor's screen
 * position. Clicking an item first dismisses the popup, then runs that item's listener.
 */
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息长按弹出的菜单：一行菜单项，显示在消息上方，点一项后关闭
 */
public class ChatLongClickPopupWindow {

    /** 一个菜单项 */
    public interface MenuItem {
        @NonNull
        String getText();

        @NonNull
        View.OnClickListener createClickListener();
    }

    private final Context context;
    /**
     * Items stay in the order they were added, which is also their left-to-right order in the row.
     */
    private final List<MenuItem> items = new ArrayList<>();
    /** 1 收到的消息（靠左），2 发出的消息（靠右） */
    private int type = 1;
    private PopupWindow popupWindow;

    private ChatLongClickPopupWindow(Context context) {
        this.context = context;
    }

    public static ChatLongClickPopupWindow create(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public ChatLongClickPopupWindow setType(int type) {
        this.type = type;
        return this;
    }

    public ChatLongClickPopupWindow addItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public ChatLongClickPopupWindow show(View anchor) {
        LinearLayout layout = new LinearLayout(anchor.getContext());
        layout.setBackgroundColor(Color.parseColor("#cc000000"));
        for (MenuItem item : items) {
            TextView textView = new TextView(anchor.getContext());
            textView.setText(item.getText());
            textView.setTextColor(Color.WHITE);
            // Padding is given in raw pixels, not dp.
            textView.setPadding(24, 16, 24, 16);
            // The listener is created here and captured, so every show asks each item for a fresh
            // listener.
            View.OnClickListener listener = item.createClickListener();
            textView.setOnClickListener(v -> {
                dismiss();
                listener.onClick(v);
            });
            layout.addView(textView);
        }
        // Being focusable with a non-null background lets a touch outside the popup or the back
        // key close it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at screen position (100, 800) with width 400 and height 120 gives
        // (100, 680) for type 1 and (500, 680) for type 2. The y position is one anchor height
        // above the anchor's top.
        int x = type == 2 ? location[0] + anchor.getWidth() : location[0];
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] - anchor.getHeight());
        return this;
    }

    public void dismiss() {
        // Does nothing before show has been called or once the popup has already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
