/*
 * One entry of a service account's image-and-text push, holding id, icon, title and the direct
 * link.
 */
package com.qianfanyun.base.entity.chat;

/**
 * 服务号推送的图文消息的一条（ext showType 201 的 showData 数组）
 */
public class ServicePushMixedEntity {
    public int id;
    public String icon;
    public String title;
    public String direct;
    public String service_message_id;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDirect() {
        return direct;
    }

    public String getService_message_id() {
        return service_message_id;
    }

    /**
     * service_message_id is the only field with a setter, so it can be filled in after the other
     * fields are read.
     */
    public void setService_message_id(String service_message_id) {
        this.service_message_id = service_message_id;
    }
}
