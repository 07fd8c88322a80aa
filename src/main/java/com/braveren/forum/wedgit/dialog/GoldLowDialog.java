package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 金币不足的提示弹窗
 */
public class GoldLowDialog extends AffairTipDialog {

    GoldLowDialog(Activity activity) {
        super(activity, "金币不足", "去赚金币");
    }

    public static class Builder {
        private final GoldLowDialog dialog;

        private Builder(GoldLowDialog dialog) {
            this.dialog = dialog;
        }

        public static Builder create(Activity activity) {
            return new Builder(new GoldLowDialog(activity));
        }

        public Builder setContent(String content) {
            dialog.contentView.setText(content);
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
