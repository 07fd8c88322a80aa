/*
 * Immutable event carrying a third-party authorization completed inside a web page. It holds the
 * platform as the share library's SHARE_MEDIA value, the open id, union id and user name, plus
 * fromType, which receivers use to choose between logging in and binding an account. Every value
 * is set once in the constructor.
 */
package com.qianfanyun.base.entity.event.webview.oldwebview;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 网页里完成的三方授权：fromType 为打开网页时的 CAMERA_USE_MODE（from_login 登录，from_acc_set 绑定）
 */
public class Webview_ThirdWebLoginEvent {
    private final String fromType;
    private final SHARE_MEDIA platname;
    private final String thirdLoginOpenId;
    private final String thirdLoginUnionId;
    private final String username;

    public Webview_ThirdWebLoginEvent(String fromType, SHARE_MEDIA platname, String thirdLoginOpenId, String thirdLoginUnionId, String username) {
        this.fromType = fromType;
        this.platname = platname;
        this.thirdLoginOpenId = thirdLoginOpenId;
        this.thirdLoginUnionId = thirdLoginUnionId;
        this.username = username;
    }

    public String getFromType() {
        return fromType;
    }

    public SHARE_MEDIA getPlatname() {
        return platname;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }

    public String getUsername() {
        return username;
    }
}
