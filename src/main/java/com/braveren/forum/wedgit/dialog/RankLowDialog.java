package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 等级不足的提示弹窗
 */
public class RankLowDialog extends AffairTipDialog {

    RankLowDialog(Activity activity) {
        super(activity, "等级不足", "去升级");
    }

    public static class Builder {
        private final RankLowDialog dialog;

        private Builder(RankLowDialog dialog) {
            this.dialog = dialog;
        }

        public static Builder create(Activity activity) {
            return new Builder(new RankLowDialog(activity));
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
