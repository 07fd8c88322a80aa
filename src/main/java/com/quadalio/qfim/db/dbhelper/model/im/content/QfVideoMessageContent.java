/*
 * Holds a video message's remote and local file and cover paths, its duration, size and pixel
 * dimensions. QfMessage.getContentObject parses these from the message's JSON content, and
 * saveContentObject writes them back after edits.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 视频消息的内容
 */
public class QfVideoMessageContent {
    public String url;
    public String cover;
    public String local_path;
    public String local_cover;
    /** 时长，秒 */
    public float length;
    public long size;
    public int width;
    public int height;

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getLocal_path() {
        return local_path;
    }

    public String getLocal_cover() {
        return local_cover;
    }

    public float getLength() {
        return length;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
