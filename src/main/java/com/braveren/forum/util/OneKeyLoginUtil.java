/*
 * Supports Umeng one-key phone login. createVerifyHelper wires a UMVerifyHelper to the caller's
 * token, pre-login and UI-click listeners, a secret read from a string resource, and page
 * pre-loading. reportLoginLog builds a text record of one login result and hands it to LogSaver.
 * It includes getSimType, which turns the entry count from getSimSlotMap into a label. The logging
 * and SIM helpers catch and print exceptions instead of passing them to the caller.
 */
package com.braveren.forum.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.SparseIntArray;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.braveren.forum.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 友盟一键登陆
 */
public class OneKeyLoginUtil {

    /**
     * These are compared against the number of active subscriptions counted in getSimType.
     */
    public static final int SIM_SINGLE = 1;
    public static final int SIM_DUAL = 2;

    /**
     * 记录友盟一键登录信息，忽略700000和600008两种返回码
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static void reportLoginLog(Context context,String sdkVersion, String carrierName, String code, String msg) {

        try {
            // Results with either of these two codes are dropped before anything is formatted, so
            // no record is written for them.
            if ("700000".equals(code) || "600008".equals(code)) {
                return;
            }
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between threads.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            // 设备信息
            String log = "====================================一键登录=========================\n" +
                    "device-->" + com.wangjing.utilslibrary.DeviceUtils.getDeviceName() +"\n"+
                    "android_version-->" + Build.VERSION.SDK_INT +"\n"+
                    "uverify_sdkVersion-->" + sdkVersion +"\n"+
                    "sim_info-->" + getSimType(context) +"\n"+
                    "network-->" + net.NetworkUtils.getNetworkType(context) +"\n"+
                    "carrierName-->" + carrierName +"\n"+
                    "time-->" + formatter.format(date) + "\n" +
                    "code-->" + code +"\n"+
                    "msg-->" + msg + "\n\n\n\n";
            // Exceptions from building the record, such as from getSimType or the network lookup,
            // or from saving it, land in the catch below, so a failed report does not interrupt
            // the login flow.
            com.qianfanyun.base.util.LogSaver.getInstance().save(log);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取可用SIM卡的订阅ID与卡槽的对应关系，没有权限或没有卡时返回null
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static SparseIntArray getSimSlotMap(Context context) {
        try {
            // Without READ_PHONE_STATE the subscription list is not read, and the method falls
            // through to return null.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                // The platform may return null here when there are no active subscriptions, so the
                // loop is guarded.
                List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                SparseIntArray slotMap = new SparseIntArray();
                if (activeSubscriptionInfoList != null) {
                    for (SubscriptionInfo info : activeSubscriptionInfoList) {
                        if (info == null) {
                            continue;
                        }
                        // Keyed by subscription ID with the SIM slot index as value. A repeated ID
                        // overwrites the earlier entry, so the map size counts distinct IDs.
                        slotMap.put(info.getSubscriptionId(), info.getSimSlotIndex());
                    }
                }
                // An empty map is turned into null, so callers check only for null. For example, a
                // device with no SIM yields null, which getSimType counts as 0.
                if (slotMap.size() > 0) {
                    return slotMap;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 获取SIM卡类型：单卡、双卡或无卡
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getSimType(Context context) {
        int size = 0;
        try {
            // The application context is passed on, so the lookup does not hold the caller's
            // context.
            SparseIntArray slotMap = getSimSlotMap(context.getApplicationContext());
            if (slotMap != null) {
                size = slotMap.size();
            }
            // A size of 1 gives the single-card label and 2 gives the dual-card label. Any other
            // count, including 0 from a null map, gives the no-card label.
            if (size == SIM_SINGLE) {
                return "单卡";
            } else if (size == SIM_DUAL) {
                return "双卡";
            } else {
                return "无卡";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "无卡";
        }
    }

    public static UMVerifyHelper createVerifyHelper(Context context, UMTokenResultListener mTokenResultListener, UMPreLoginResultListener mPreLoginResultListener, UMAuthUIControlClickListener mUIClickListener){
        // The token listener is given both to getInstance and again to setAuthListener below.
        UMVerifyHelper mVerifyHelper = UMVerifyHelper.getInstance(context, mTokenResultListener);
        String secret = "";
        try {
            // If the resource lookup throws, the error is printed and the helper is configured
            // with the value initialised above.
            secret = context.getString(R.string.umeng_login_secret);
        }catch (Exception e){
            e.printStackTrace();
        }
        mVerifyHelper.setAuthSDKInfo(secret + "");
        mVerifyHelper.checkEnvAvailable(2);
        mVerifyHelper.setAuthListener(mTokenResultListener);
        // SDK logging follows the project's debug resource.
        mVerifyHelper.setLoggerEnable(com.wangjing.utilslibrary.ResourceUtils.getBoolean(R.string.debug));
        // Starts pre-loading the login page with the SDK argument 5000, and reports the outcome to
        // the pre-login listener.
        mVerifyHelper.accelerateLoginPage(5000, mPreLoginResultListener);
        mVerifyHelper.setUIClickListener(mUIClickListener);
        return mVerifyHelper;
    }

}
