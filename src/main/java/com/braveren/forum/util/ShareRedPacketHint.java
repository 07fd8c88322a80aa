/*
 * Shows a one-time hint dialog about share red packets on the top activity when payment is enabled
 * in the app config. A stored flag keeps the hint from appearing again.
 */
package com.braveren.forum.util;

import android.app.Activity;
import android.view.View;

import com.wangjing.utilslibrary.ActivityStack;
import com.wangjing.utilslibrary.ResourceUtils;
import com.braveren.forum.R;

import app.config.AppConfigManager;

import dialog.InfoDialog;

import sp.SpUtils;

/**
 * 分享红包提示
 *
 */
public class ShareRedPacketHint {

    public static void showShareRedPacketHint() {
        //判断是否已经提示分享红包
        boolean isShowHint = SpUtils.getInstance().getBoolean("share_red_packet_hint", false);
        if (!isShowHint) {
            //判断是否开启支付
            int openPay = AppConfigManager.getInstance().getOpenPay();
            // Payment counts as enabled only when getOpenPay returns exactly 1.
            if (openPay == 1) {
                final Activity activity = ActivityStack.getTopActivity();
                if (activity != null) {
                    final InfoDialog dialog = new InfoDialog(activity);
                    dialog.showInfo("设置分享红包", "在发布的内容中，设置红包促进内容分享", "查看详情", "我知道了");
                    dialog.getTitleView().getPaint().setFakeBoldText(true);
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The details page URL is the host string resource followed by
                            // html/package_explain.php.
                            WebViewLauncher.openWebView(activity, ResourceUtils.getString(R.string.host) + "html/package_explain.php", null);
                            dialog.dismiss();
                        }
                    });

                    dialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The flag is stored as soon as the dialog is set up, before any button is
                    // tapped. If payment is off or no activity is on the stack, the flag stays
                    // false, so a later call can still show the hint.
                    SpUtils.getInstance().putBoolean("share_red_packet_hint", true);
                }
            }
        }
    }
}
