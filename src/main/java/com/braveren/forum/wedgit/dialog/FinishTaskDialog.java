/*
 * Task-complete tip dialog with fixed tip and button text. Its constructor is package-private, so
 * outside this package it is built only through Builder.create.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Activity;

/**
 * 完成任务的提示弹窗
 */
public class FinishTaskDialog extends AffairTipDialog {

    FinishTaskDialog(Activity activity) {
        super(activity, "任务完成", "去看看");
    }

    public static class Builder extends TipBuilder<Builder> {

        private Builder(FinishTaskDialog dialog) {
            super(dialog);
        }

        public static Builder create(Activity activity) {
            // Wraps a new dialog in its builder; the caller chains setters and then calls show.
            return new Builder(new FinishTaskDialog(activity));
        }
    }
}
