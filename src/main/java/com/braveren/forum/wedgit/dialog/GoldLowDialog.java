/*
 * Gold-shortage tip dialog with fixed tip and button text. Outside this package it is built only
 * through Builder.create, which wraps a new dialog in its builder.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 金币不足的提示弹窗
 */
public class GoldLowDialog extends AffairTipDialog {

    GoldLowDialog(Activity activity) {
        super(activity, "金币不足", "去赚金币");
    }

    public static class Builder extends TipBuilder<Builder> {

        private Builder(GoldLowDialog dialog) {
            super(dialog);
        }

        public static Builder create(Activity activity) {
            return new Builder(new GoldLowDialog(activity));
        }
    }
}
