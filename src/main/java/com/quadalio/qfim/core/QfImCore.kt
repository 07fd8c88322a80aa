/*
 * Keeps one OkHttp WebSocket for the logged-in IM account. Callbacks are posted to the main thread
 * and ignored unless they come from the current socket. Frames with cmd go to
 * QfImManager.onCommand; others become QfMessage objects handled by receive. A dropped connection
 * clears socket, notifies listeners and retries login every three seconds until it connects or the
 * account changes.
 */
package com.quadalio.qfim.core

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import im.cache.MessageCacheManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * IM 连接：用 IM 账号连上 IM 服务（WebSocket），收到的消息按会话保存、记未读，并在主线程通知监听者
 */
object QfImCore {

    interface MessageListener {
        fun onMessageUpdate(message: QfMessage)

        fun onMessageReceive(message: QfMessage)

        fun onMessageSend(message: QfMessage)

        fun onMessageDelete(message: QfMessage)

        fun onConnectionChange()
    }

    /** IM 服务地址；运行和测试时可用系统属性 im.host 指到别的服务器 */
    @JvmField
    var host: String = System.getProperty("im.host", "wss://im.braveren.com/")

    /** 连接断开后隔这么久重连 */
    private const val RECONNECT_DELAY = 3000L

    private val client by lazy { OkHttpClient() }
    /**
     * Copy-on-write, so listeners may change the list while being notified; addIfAbsent blocks
     * double registration.
     */
    private val listeners = CopyOnWriteArrayList<MessageListener>()

    // 以下只在主线程读写
    private val conversations = LinkedHashMap<String, MutableList<QfMessage>>()
    private var socket: WebSocket? = null
    private var account: String? = null

    fun addMessageListener(listener: MessageListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeMessageListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    /** 用 IM 账号连接；已用同一账号连着时不重连 */
    fun login(imAccount: String) {
        // socket is set as soon as newWebSocket returns, before onOpen, so a repeated login while
        // connecting doesn't restart it.
        if (imAccount == account && socket != null) {
            return
        }
        closeSocket()
        account = imAccount
        MessageCacheManager.setImIdIfNotEmpty(imAccount)
        // host is joined without a separator, so it needs its trailing slash: account u1 yields
        // host + im?account=u1.
        val request = Request.Builder().url(host + "im?account=" + imAccount).build()
        socket = client.newWebSocket(request, SocketListener())
    }

    /** 断开连接并清掉保存的消息 */
    fun logout() {
        // account = null also stops any pending reconnect, whose check compares against it.
        closeSocket()
        account = null
        conversations.clear()
        ConversationManager.clear()
    }

    /** 发一帧给 IM 服务；未连接时返回 false */
    fun send(frame: String): Boolean = socket?.send(frame) ?: false

    /** 一条消息的状态变了（发送结果、已读、撤回） */
    fun notifyUpdate(message: QfMessage) {
        listeners.forEach { it.onMessageUpdate(message) }
    }

    /**
     * Sums per-conversation counts, e.g. statuses [0,0,1] and [0] total 3.
     */
    fun getTotalUnreadCount(): Int = conversations.keys.sumOf { getUnreadCount(it) }

    /** 会话的未读数；单聊的会话 id 是对方的 IM 账号，群聊的是群 id */
    fun getUnreadCount(conversationId: String): Int =
        conversations[conversationId]?.count { it.status == 0 } ?: 0

    private fun closeSocket() {
        val old = socket ?: return
        // Cleared before close, so this socket's own onClosed or onFailure fails the identity
        // check and neither notifies twice nor reconnects.
        socket = null
        old.close(1000, "logout")
        listeners.forEach { it.onConnectionChange() }
    }

    private fun receive(message: QfMessage) {
        message.status = 0
        message.direct = 0
        // Single chats file under the sender, groups under the target, e.g. a group message to g9
        // goes to g9.
        val conversationId = if (message.chat_type == QfMessage.CHAT_TYPE_SINGLE) message.from else message.to
        conversations.getOrPut(conversationId) { ArrayList() }.add(message)
        // Must be set before ConversationManager.addMessage, which picks the conversation from
        // this field.
        message.conversation = conversationId
        ConversationManager.addMessage(message)
        listeners.forEach { it.onMessageReceive(message) }
    }

    // 断线后隔一会儿用登录的 IM 账号重连，直到连上或退出登录
    private fun reconnectLater() {
        // Captured at drop time; the retry runs only if no socket exists and this same account is
        // still logged in.
        val imAccount = account ?: return
        Handler(Looper.getMainLooper()).postDelayed({
            if (socket == null && imAccount == account) {
                // A failed retry reaches dropped again, which schedules the next attempt, so
                // retries repeat every three seconds.
                login(imAccount)
            }
        }, RECONNECT_DELAY)
    }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    // 回调在 OkHttp 的线程上，转到主线程处理；已关掉的连接不再处理
    private class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            onMain {
                if (webSocket === socket) {
                    listeners.forEach { it.onConnectionChange() }
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JSON.parseObject(text)
            onMain {
                if (webSocket === socket) {
                    if (frame.containsKey("cmd")) {
                        QfImManager.onCommand(frame)
                    } else {
                        receive(frame.toJavaObject(QfMessage::class.java))
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close with its own code, so OkHttp completes the handshake and
            // onClosed follows.
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            onMain { dropped(webSocket) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            onMain { dropped(webSocket) }
        }

        private fun dropped(webSocket: WebSocket) {
            if (webSocket === socket) {
                socket = null
                listeners.forEach { it.onConnectionChange() }
                reconnectLater()
            }
        }
    }
}
