/*
 * Reports one-click login as available when the umeng_login_secret string resource is neither null
 * nor empty.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.braveren.forum.R;

/**
 * 一键登录（友盟，见 OneKeyLoginUtil）
 */
public class OneClickLoginUtils {

    /** 站点配置了一键登录的秘钥时可用 */
    public static boolean isSupported(Context context) {
        return !TextUtils.isEmpty(context.getString(R.string.umeng_login_secret));
    }
}
