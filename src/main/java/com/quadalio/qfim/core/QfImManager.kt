/*
 * send stamps sender data on an outgoing message, stores it in ConversationManager as sending,
 * queues a send frame through QfImCore and parks the callback in pending under the message id.
 * onCommand, fed by QfImCore, finds the message by id, marks it sent, read or recalled, saves it
 * and notifies listeners.
 */
package com.quadalio.qfim.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import im.cache.MessageCacheManager
import user.UserManager
import java.util.UUID

/**
 * IM 的收发：发送各类消息（带发送状态和进度）、撤回、已读回执；服务端的应答由 QfImCore 转来
 */
object QfImManager {

    /** 一条消息发送的结果 */
    interface SendCallback {
        fun onSuccess(message: QfMessage)

        fun onError(message: QfMessage, code: Int, description: String)
    }

    class Sender {
        /**
         * All five forward to send unchanged; the message's own type, set by the caller, decides
         * what is sent.
         */
        fun sendText(chatType: Int, message: QfMessage, callback: SendCallback?) = send(chatType, message, callback)

        fun sendImage(chatType: Int, message: QfMessage, callback: SendCallback?) = send(chatType, message, callback)

        fun sendVoice(chatType: Int, message: QfMessage, callback: SendCallback?) = send(chatType, message, callback)

        fun sendVideo(chatType: Int, message: QfMessage, callback: SendCallback?) = send(chatType, message, callback)

        fun sendLocation(chatType: Int, message: QfMessage, callback: SendCallback?) = send(chatType, message, callback)
    }

    val sender = Sender()

    /** 已发出、等服务端应答的消息 */
    private val pending = HashMap<String, SendCallback?>()

    private fun send(chatType: Int, message: QfMessage, callback: SendCallback?) {
        // The ack is matched by this id, in pending and in ConversationManager.
        if (message.id == null) {
            message.id = UUID.randomUUID().toString()
        }
        message.chat_type = chatType
        message.from = MessageCacheManager.imId
        // 发送者的资料，收到的一方据此显示头像、昵称，打开主页
        val user = UserManager.getInstance()
        message.from_nickname = user.userName
        message.putExt("from_uid", user.uid.toString())
        message.putExt("from_nickname", user.userName)
        message.putExt("from_avatar", user.avatar)
        // Outgoing messages file under the recipient, matching receive's single-chat rule that the
        // peer's account is the id.
        message.conversation = message.to
        message.direct = 1
        if (message.send_time == 0L) {
            message.send_time = System.currentTimeMillis()
        }
        message.send_status = QfMessage.SEND_STATUS_SENDING
        // Stored as sending before the frame goes out, so it shows in its conversation even if the
        // send fails.
        ConversationManager.addMessage(message)
        message.messageSendStatusListener?.onProgress(100)
        val frame = JSONObject()
        frame["cmd"] = "send"
        frame["message"] = JSON.toJSON(message)
        if (QfImCore.send(frame.toJSONString())) {
            // Registered after queuing; the ack is handled in a later main-thread post, so on the
            // main thread it can't arrive first.
            pending[message.id] = callback
        } else {
            // Not connected: the message is saved as failed, both the status listener and the
            // callback get code -1, and nothing goes into pending.
            message.send_status = QfMessage.SEND_STATUS_FAIL
            MessageCacheManager.saveMessage(message)
            message.messageSendStatusListener?.onError(-1, "未连接")
            callback?.onError(message, -1, "未连接")
        }
        QfImCore.notifyUpdate(message)
    }

    fun recallMessage(message: QfMessage) = recall(message, 1)

    fun recallGroupMessage(message: QfMessage) = recall(message, 2)

    private fun recall(message: QfMessage, chatType: Int) {
        val frame = JSONObject()
        frame["cmd"] = "recall"
        frame["id"] = message.id
        frame["to"] = message.to
        frame["chat_type"] = chatType
        // The result is ignored; the local message changes only when the server's recall command
        // comes back.
        QfImCore.send(frame.toJSONString())
    }

    /** 告诉发送者这条消息已读 */
    fun sendReadReceipt(message: QfMessage) {
        // 2 marks a received message read locally; 1 is what an incoming read command sets on a
        // sent one.
        message.status = 2
        MessageCacheManager.saveMessage(message)
        val frame = JSONObject()
        frame["cmd"] = "read"
        frame["id"] = message.id
        frame["to"] = message.from
        QfImCore.send(frame.toJSONString())
    }

    /** 服务端的应答：ack 发送成功，read 对方已读，recall 消息已撤回 */
    internal fun onCommand(frame: JSONObject) {
        val id = frame.getString("id")
        // An id not found in any loaded conversation drops the frame before cmd is checked.
        val message = ConversationManager.findMessage(id) ?: return
        when (frame.getString("cmd")) {
            "ack" -> {
                message.send_status = QfMessage.SEND_STATUS_SUCCESS
                MessageCacheManager.saveMessage(message)
                message.messageSendStatusListener?.onSuccess()
                pending.remove(id)?.onSuccess(message)
            }
            "read" -> {
                message.status = 1
                MessageCacheManager.saveMessage(message)
            }
            "recall" -> {
                // 经 setType 改类型：已解析的内容对象随之作废
                message.setType(QfMessage.TYPE_RECALL)
                if (message.direct == 0) {
                    // Only incoming messages get the notice text, with the sender's nickname in
                    // quotes; a sent message keeps its content.
                    message.content = "\"" + message.from_nickname + "\"撤回了一条消息"
                }
                MessageCacheManager.saveMessage(message)
            }
            else -> return
        }
        QfImCore.notifyUpdate(message)
    }
}
