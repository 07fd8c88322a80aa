/*
 * App update dialog with a content area, an optional force tip, an action button and a cancel
 * button. showDownload and showInstall each set the content, relabel the action button, give it a
 * new click handler and show the dialog. setProgressText later overwrites that label while
 * downloading. A set OnUpgradeListener takes over both cancel and download taps, and setForceTip
 * makes the dialog one the user cannot close.
 */
package com.braveren.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.braveren.forum.R;
import com.wangjing.utilslibrary.ApkInstaller;

import java.io.File;

/**
 * 版本更新弹窗：下载新版本或安装已下载的apk，强制更新时不能取消
 */
public class UpgradeDialog extends Dialog {

    private final TextView contentView;
    private final TextView forceTipView;
    private final TextView upgradeView;
    private final TextView cancelView;
    /**
     * Null until setOnUpgradeListener is called. It is read when a button is tapped, so it may be
     * set after show.
     */
    private OnUpgradeListener onUpgradeListener;

    public UpgradeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade);
        contentView = findViewById(R.id.tv_upgrade_content);
        forceTipView = findViewById(R.id.tv_upgrade_force_tip);
        upgradeView = findViewById(R.id.tv_upgrade);
        cancelView = findViewById(R.id.tv_upgrade_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, cancel does not dismiss here; the listener's onCancel decides
                // whether the dialog closes.
                if (onUpgradeListener != null) {
                    onUpgradeListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 显示更新内容，按钮“立即更新”开始下载
     */
    public void showDownload(String content, String url) {
        contentView.setText(content);
        upgradeView.setText(R.string.upgrade_download);
        // Replaces any handler set by showInstall, since a view keeps only one click listener.
        upgradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener this button does nothing. The dialog only reports the tap and
                // leaves the downloading to the listener.
                if (onUpgradeListener != null) {
                    onUpgradeListener.onDownload();
                }
            }
        });
        show();
    }

    /**
     * 显示更新内容，按钮“立即安装”安装已下载的apk
     */
    public void showInstall(String content, String apkPath) {
        contentView.setText(content);
        upgradeView.setText(R.string.upgrade_install);
        upgradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is used as given. No listener is called and the dialog stays open.
                ApkInstaller.install(getContext(), new File(apkPath));
            }
        });
        show();
    }

    /**
     * 强制更新：显示提醒文案，隐藏取消按钮，弹窗不能取消
     */
    public void setForceTip(String tip) {
        forceTipView.setText(tip);
        forceTipView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        // Hiding cancel alone would still let the back key or a tap outside close the dialog;
        // setCancelable(false) blocks both.
        setCancelable(false);
    }

    /**
     * 下载中的进度文字，显示在更新按钮上
     */
    public void setProgressText(String text) {
        // Only the label changes; the click handler set by showDownload stays in place.
        upgradeView.setText(text);
    }

    public void setOnUpgradeListener(OnUpgradeListener listener) {
        onUpgradeListener = listener;
    }

    public interface OnUpgradeListener {
        void onCancel();

        void onDownload();
    }
}
