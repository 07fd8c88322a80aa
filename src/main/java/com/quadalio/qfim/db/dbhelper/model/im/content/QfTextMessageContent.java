/*
 * Wraps the raw content of text-like messages; QfMessage builds it directly from content and never
 * writes it back.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 文本消息的内容
 */
public class QfTextMessageContent {
    private final String messageText;

    public QfTextMessageContent(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}
