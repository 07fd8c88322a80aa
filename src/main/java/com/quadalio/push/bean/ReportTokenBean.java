/*
 * Setter-only body for registering a device token, along with OS, OS version, app version and uid.
 * firm stays 0 unless set, which reads as the long-connection channel.
 */
package com.quadalio.push.bean;

/**
 * 上报设备 Token 的请求体
 */
public class ReportTokenBean {
    // 厂商通道：0 长连接，2 小米，3 华为，4 OPPO，5 vivo，6 魅族，7 华硕
    private int firm;
    private String deviceToken;
    private String os;
    private String osVer;
    private String appVer;
    /**
     * An int user id, 0 when never set.
     */
    private int uid;

    public void setFirm(int firm) {
        this.firm = firm;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
