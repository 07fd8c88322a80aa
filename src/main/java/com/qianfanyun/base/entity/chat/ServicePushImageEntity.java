/*
 * Image pushed by a service account: the icon string with its width and height, taken from
 * showData.
 */
package com.qianfanyun.base.entity.chat;

/**
 * 服务号推送的图片消息（ext showType 200 的 showData）
 */
public class ServicePushImageEntity {
    public String icon;
    public int width;
    public int height;

    public String getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
