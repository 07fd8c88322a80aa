/*
 * Wipes every cookie from the WebView CookieManager, then flushes so the removal reaches
 * persistent storage.
 */
package com.braveren.forum.js.system;

import android.webkit.CookieManager;

/**
 * 系统 WebView 的 Cookie
 */
public class SystemCookieUtil {

    /** 清除所有 Cookie（退出登录时，网页里的登录状态一起清掉） */
    public static void removeCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
