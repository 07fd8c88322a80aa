package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 完成任务的提示弹窗
 */
public class FinishTaskDialog extends AffairTipDialog {

    FinishTaskDialog(Activity activity) {
        super(activity, "任务完成", "去看看");
    }

    public static class Builder {
        private final FinishTaskDialog dialog;

        private Builder(FinishTaskDialog dialog) {
            this.dialog = dialog;
        }

        public static Builder create(Activity activity) {
            return new Builder(new FinishTaskDialog(activity));
        }

        public Builder setTitle(String title) {
            dialog.titleView.setText(title);
            return this;
        }

        public Builder setContent(String content) {
            dialog.contentView.setText(content);
            return this;
        }

        public Builder setTip(String tip) {
            dialog.tipView.setText(tip);
            return this;
        }

        public Builder setLink(String link) {
            dialog.link = link;
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
