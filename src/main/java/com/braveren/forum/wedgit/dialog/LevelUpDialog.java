/*
 * Level-up tip dialog. Its builder adds two helpers that turn a level and a rank into the title
 * and content text.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 升级的提示弹窗
 */
public class LevelUpDialog extends AffairTipDialog {

    LevelUpDialog(Activity activity) {
        super(activity, "恭喜升级", "去看看");
    }

    public static class Builder extends TipBuilder<Builder> {

        private Builder(LevelUpDialog dialog) {
            super(dialog);
        }

        public static Builder create(Activity activity) {
            return new Builder(new LevelUpDialog(activity));
        }

        public Builder setLevel(int level, String levelName) {
            // Example: level 5 with the name N gives the title "Lv.5 N".
            return setTitle("Lv." + level + " " + levelName);
        }

        public Builder setRank(int rank) {
            // The rank number is placed between the fixed words of the content line; rank 3 puts a
            // 3 there.
            return setContent("当前排名第 " + rank + " 名");
        }
    }
}
