/*
 * Text pushed by a service account; content is its only field.
 */
package com.qianfanyun.base.entity.chat;

/**
 * 服务号推送的文本消息（ext showType 100 的 showData）
 */
public class ServicePushTextEntity {
    public String content;

    public String getContent() {
        return content;
    }
}
