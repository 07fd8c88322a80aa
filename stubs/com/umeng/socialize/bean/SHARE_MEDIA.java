/*
 * Stand-in for Umeng share's platform list (com.umeng.socialize.bean.SHARE_MEDIA), part of a sign-in service not
 * rebuilt here: the platforms the app signs in with.
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
