/*
 * Keeps one QfConversation per id in a plain HashMap, loaded from MessageCacheManager on first
 * access. clear empties only this map, never the cache.
 */
package com.quadalio.qfim.core

import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import im.cache.MessageCacheManager

/**
 * 打开过的会话：第一次取时从缓存读出最近的消息，之后收发的消息加进会话并存入缓存（只在主线程用）
 */
object ConversationManager {
    private val conversations = HashMap<String, QfConversation>()

    /**
     * chatType matters only when the conversation is first created; later calls return the stored
     * one whatever type is passed.
     */
    fun getConversation(conversationId: String, chatType: Int): QfConversation =
        conversations.getOrPut(conversationId) {
            val conversation = QfConversation(conversationId, chatType)
            conversation.messageList.addAll(MessageCacheManager.getRecentMessages(conversationId))
            conversation
        }

    /** 收到或发出一条消息：加进它的会话并存入缓存 */
    fun addMessage(message: QfMessage) {
        val list = getConversation(message.conversation, message.chat_type).messageList
        // QfMessage equality decides duplicates; saveMessage still runs for one, so its changed
        // status is persisted.
        if (!list.contains(message)) {
            list.add(message)
        }
        MessageCacheManager.saveMessage(message)
    }

    fun findMessage(messageId: String?): QfMessage? =
        conversations.values.asSequence().flatMap { it.messageList.asSequence() }.firstOrNull { it.id == messageId }

    fun clear() {
        conversations.clear()
    }
}
