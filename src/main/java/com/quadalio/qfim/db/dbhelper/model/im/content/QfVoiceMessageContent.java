/*
 * Holds a voice message's remote and local paths, duration, listened flag and download state,
 * parsed from the message's JSON content by QfMessage.getContentObject.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 语音消息的内容
 */
public class QfVoiceMessageContent {
    public String url;
    public String local_path;
    /** 时长，秒 */
    public int length;
    public boolean listened;
    /** 0、3 未下载，1 下载中，2 已下载 */
    public int download_status;

    public String getUrl() {
        return url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public int getLength() {
        return length;
    }

    public boolean getListened() {
        return listened;
    }

    /**
     * Changes only this object; QfMessage.saveContentObject must run afterwards for the flag to
     * reach the message's content.
     */
    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public int getDownload_status() {
        return download_status;
    }
}
