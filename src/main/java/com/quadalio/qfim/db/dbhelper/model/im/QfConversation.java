/*
 * Holds the messages of one chat, identified by id and type. The message list is mutable and
 * callers fill it through getMessageList. markAllMessageRead walks that list and flips unread
 * incoming messages to read.
 */
package com.quadalio.qfim.db.dbhelper.model.im;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话：单聊的 id 是对方的 IM 账号，群聊的是群 id
 */
public class QfConversation {
    private final String id;
    /** 1 单聊，2 群聊 */
    private final int type;
    private final List<QfMessage> messageList = new ArrayList<>();

    public QfConversation(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public List<QfMessage> getMessageList() {
        return messageList;
    }

    /** 把别人发来的未读消息标为已读 */
    public void markAllMessageRead(String uid) {
        for (QfMessage message : messageList) {
            // Only status 0 changes, so a message already at 2 (receipt sent) stays at 2. Messages
            // whose sender equals uid are skipped, and a null uid matches only messages whose
            // sender is also null.
            if (message.getStatus() == 0 && !TextUtils.equals(message.getFrom(), uid)) {
                message.setStatus(1);
            }
        }
    }
}
