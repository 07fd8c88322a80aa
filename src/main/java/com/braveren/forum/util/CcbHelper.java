/*
 * Opens the bank payment screen for a result, with the payment type in the pay_type extra; the
 * caller's onActivityResult matches on REQUEST_CODE.
 */
package com.braveren.forum.util;

import android.app.Activity;
import android.content.Intent;

import ccb.CcbPayActivity;

/**
 * 建行 SDK 支付
 */
public class CcbHelper {
    /** 支付结果回到 onActivityResult 的请求码，结果在 errCode、errInfo */
    public static final int REQUEST_CODE = 100;

    /** 打开建行支付页，payType 为支付方式 */
    public static void jump(Activity activity, int payType) {
        Intent intent = new Intent(activity, CcbPayActivity.class);
        intent.putExtra("pay_type", payType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
