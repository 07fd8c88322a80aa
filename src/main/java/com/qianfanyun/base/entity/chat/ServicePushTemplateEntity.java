/*
 * Template push from a service account, holding a title, a date, key/value setting rows, the body
 * text and a detail link; all are public fields with matching getters.
 */
package com.qianfanyun.base.entity.chat;

import java.util.List;

/**
 * 服务号推送的模板消息（ext showType 101 的 showData）：标题、日期、若干设置行、正文和详情链接
 */
public class ServicePushTemplateEntity {
    public String title;
    public String date;
    public String content;
    public String url;
    /**
     * The rows keep the list order received, and each row pairs a name with its value.
     */
    public List<Setting> setting;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public List<Setting> getSetting() {
        return setting;
    }

    /** 模板里的一行：名称和值 */
    public static class Setting {
        public String key;
        public String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
