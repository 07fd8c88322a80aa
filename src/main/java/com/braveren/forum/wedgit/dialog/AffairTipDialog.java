/*
 * Shared base for the gold and level tip dialogs. Each subclass passes fixed highlight text and
 * button text to this constructor. Its Builder, built on TipBuilder, then fills the title,
 * content, tip and link on that same dialog before calling show. The button's handler reads link
 * only when tapped, so a link set any time before the tap is used.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;
import com.braveren.forum.util.AppChannel;

/**
 * 金币/等级事务弹窗的共用部分：醒目提示、标题、内容，按钮有链接时打开链接，然后关闭
 */
public class AffairTipDialog extends Dialog {
    final TextView tipView;
    final TextView titleView;
    final TextView contentView;
    final TextView linkView;
    /**
     * Set only through TipBuilder.setLink; it stays null when no link is given, and the button
     * then treats it as having no link.
     */
    String link;

    AffairTipDialog(final Activity activity, String tip, String button) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_affair);
        tipView = findViewById(R.id.tv_affair_tip);
        titleView = findViewById(R.id.tv_affair_title);
        contentView = findViewById(R.id.tv_affair_content);
        linkView = findViewById(R.id.tv_affair_link);
        tipView.setText(tip);
        linkView.setText(button);
        // A null or empty link skips the jump. Dismiss runs on both paths, so a tap on the button
        // always closes the dialog.
        linkView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(link)) {
                AppChannel.jump(activity, link, false);
            }
            dismiss();
        });
    }

    /**
     * 各弹窗 Builder 的共用部分：设好文字和链接后显示
     */
    public static class TipBuilder<B extends TipBuilder<B>> {
        final AffairTipDialog dialog;

        TipBuilder(AffairTipDialog dialog) {
            this.dialog = dialog;
        }

        @SuppressWarnings("unchecked")
        public B setTitle(String title) {
            dialog.titleView.setText(title);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setContent(String content) {
            dialog.contentView.setText(content);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setTip(String tip) {
            // Replaces the tip text that the subclass constructor passed in.
            dialog.tipView.setText(tip);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setLink(String link) {
            dialog.link = link;
            return (B) this;
        }

        public void show() {
            dialog.show();
        }
    }
}
