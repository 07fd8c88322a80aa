/*
 * Maps a message type to a fixed bracket label for images, voice, video, location and recalls. Any
 * other type shows the message content, and null content becomes an empty string.
 */
package com.braveren.forum.util;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * 一条消息的摘要文字（引用、会话列表里显示）
 */
public class MessageSummaryUtil {

    public static String getSummary(QfMessage message) {
        switch (message.getType()) {
            case QfMessage.TYPE_IMAGE:
                return "[图片]";
            case QfMessage.TYPE_VOICE:
                return "[语音]";
            case QfMessage.TYPE_VIDEO:
                return "[视频]";
            case QfMessage.TYPE_LOCATION:
                return "[位置]";
            case QfMessage.TYPE_RECALL:
                return "[消息已撤回]";
            default:
                return message.getContent() == null ? "" : message.getContent();
        }
    }
}
