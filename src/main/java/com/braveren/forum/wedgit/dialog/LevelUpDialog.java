package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 升级的提示弹窗
 */
public class LevelUpDialog extends AffairTipDialog {

    LevelUpDialog(Activity activity) {
        super(activity, "恭喜升级", "去看看");
    }

    public static class Builder {
        private final LevelUpDialog dialog;

        private Builder(LevelUpDialog dialog) {
            this.dialog = dialog;
        }

        public static Builder create(Activity activity) {
            return new Builder(new LevelUpDialog(activity));
        }

        public Builder setLevel(int level, String levelName) {
            dialog.titleView.setText("Lv." + level + " " + levelName);
            return this;
        }

        public Builder setRank(int rank) {
            dialog.contentView.setText("当前排名第 " + rank + " 名");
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
