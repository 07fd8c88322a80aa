package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 等级不足的提示弹窗
 */
public class RankLowDialog extends AffairTipDialog {

    RankLowDialog(Activity activity) {
        super(activity, "等级不足", "去升级");
    }

    public static class Builder extends TipBuilder<Builder> {

        private Builder(RankLowDialog dialog) {
            super(dialog);
        }

        /**
         * The only way to build one from outside the package. The dialog exists at once but
         * appears only on show.
         */
        public static Builder create(Activity activity) {
            return new Builder(new RankLowDialog(activity));
        }
    }
}
