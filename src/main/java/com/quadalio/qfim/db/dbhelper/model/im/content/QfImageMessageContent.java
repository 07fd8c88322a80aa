/*
 * Holds the fields of an image message, parsed from the message's JSON content by
 * QfMessage.getContentObject and written back by saveContentObject.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 图片消息的内容
 */
public class QfImageMessageContent {
    public String url;
    public String local_path;
    public String cover;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public String getCover() {
        return cover;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
