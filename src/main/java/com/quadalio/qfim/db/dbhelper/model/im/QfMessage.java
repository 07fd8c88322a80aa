package com.quadalio.qfim.db.dbhelper.model.im;

/**
 * 一条 IM 消息
 */
public class QfMessage {
    /** 单聊；群聊为 2 */
    public static final int CHAT_TYPE_SINGLE = 1;

    public String id;
    public int chat_type;
    /** 发送者的 IM 账号 */
    public String from;
    public String from_nickname;
    /** 接收者的 IM 账号，群聊时为群 id */
    public String to;
    public String content;
    /** 0 未读，1 已读 */
    public int status;

    public String getId() {
        return id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public String getFrom() {
        return from;
    }

    public String getFrom_nickname() {
        return from_nickname;
    }

    public String getTo() {
        return to;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
