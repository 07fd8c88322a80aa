/*
 * Stores and reads instant-messaging conversations and messages through per-account database
 * helpers from DbHelperManager, each looked up with the current imId. The caller sets imId first,
 * through setImIdIfNotEmpty or directly, and every later call works on that account's data. Only
 * getConversations checks for an empty imId, and it returns an empty list in that case. Message
 * pages come from greenDAO queries filtered by conversation id, fetched newest first with a limit
 * and then re-sorted oldest first with MessageSendTimeComparator.
 */
package im.cache

import android.text.TextUtils
import dbhelper.DbHelperManager
import com.qfim.greendao.QfMessageDao
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import kotlin.comparisons.compareValues

object MessageCacheManager {
    /**
     * Selects which account's helpers every call uses; it starts as an empty string.
     */
    var imId: String? = ""

    //会话相关操作
    fun clearConversations() {
        DbHelperManager.getQfConversationHelper(imId).deleteAll()
    }

    fun saveConversation(conversation: QfConversation) {
        // The conversation row is written first, then its messageList goes through the message
        // helper, so the messages land in the message table as well.
        DbHelperManager.getQfConversationHelper(imId).save(conversation)
        //会话的消息列表存放到数据库中
        DbHelperManager.getQfMessageHelper(imId).saveList(conversation.messageList)
    }
    fun updateConversation(conversation: QfConversation) {
        DbHelperManager.getQfConversationHelper(imId).update(conversation)
    }

    fun updateMessage(message: QfMessage) {
        DbHelperManager.getQfMessageHelper(imId).update(message)
    }

    fun updateConversations(conversationList: List<QfConversation>) {
        DbHelperManager.getQfConversationHelper(imId).updateList(conversationList)
    }
    fun updateMessages(qfMessageList: List<QfMessage>) {
        DbHelperManager.getQfMessageHelper(imId).updateList(qfMessageList)
    }

    //消息相关操作
    fun saveMessage(qfMessage: QfMessage) {
        DbHelperManager.getQfMessageHelper(imId).save(qfMessage)
    }


    fun deleteMessage(qfMessage: QfMessage) {
        DbHelperManager.getQfMessageHelper(imId).delete(qfMessage)
    }

    fun clearMessages() {
        DbHelperManager.getQfMessageHelper(imId).deleteAll()
    }

    /**
     * 重新保存该会话的全部消息
     */
    fun refreshMessages(conversationId: String) {
        // Loads every stored message of the conversation and saves the same list back unchanged.
        val result =
            DbHelperManager.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Conversation.eq(conversationId)).list()
        DbHelperManager.getQfMessageHelper(imId).saveList(result)
    }

    fun getConversations(): MutableList<QfConversation> {
        if (TextUtils.isEmpty(imId)) {
            return ArrayList()
        }
        return DbHelperManager.getQfConversationHelper(imId).queryAll()
    }

    //查询消息相关操作
    fun getMessageCount(cid: String): Int {
        // Counts by loading all matching rows and taking the list size.
        return DbHelperManager.getQfMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Conversation.eq(cid)).list().size
    }

    fun getRecentMessages(cid: String): MutableList<QfMessage> {
        // 发送时间上限取一个很远的未来时间，包含最新的消息
        return getMessagesBefore(cid, 7964896941000L, 20)
    }

    fun getMessagesByType(cid: String, type: Int, size: Int): MutableList<QfMessage> {
        return DbHelperManager.getQfMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Conversation.eq(cid))
            .where(QfMessageDao.Properties.Type.eq(type))
            .orderDesc(QfMessageDao.Properties.Send_time).limit(size)
            .list()
    }

    /**
     * Returns up to size messages sent strictly before sendTime; for stored times 10, 20, 30 and
     * 40 with sendTime 35 and size 2, the query gives 30 then 20, which is re-sorted to 20 then
     * 30, and a closed database yields an empty list.
     */
    fun getMessagesBefore(cid: String, sendTime: Long, size: Int): MutableList<QfMessage> {
        var result: MutableList<QfMessage> = ArrayList()
        if (DbHelperManager.getDbManager(imId).getDatabase().isOpen()) {
            result = DbHelperManager.getQfMessageHelper(imId).queryBuilder()
                .where(QfMessageDao.Properties.Conversation.eq(cid))
                .where(QfMessageDao.Properties.Send_time.lt(sendTime))
                .orderDesc(QfMessageDao.Properties.Send_time).limit(size)
                .list()
            // The query order is newest first, and sorting ascending hands callers the page in
            // time order.
            if (result.size > 1) {
                result.sortWith(MessageSendTimeComparator())
            }
        }
        return result
    }

    fun getMessageById(messageId: String): QfMessage? {
        // greenDAO's unique() yields null when no message has this id.
        return DbHelperManager.getQfMessageHelper(imId).queryBuilder()
            .where(QfMessageDao.Properties.Id.eq(messageId)).unique()
    }

    fun hasMessage(id: String): Boolean {
        return DbHelperManager.getQfMessageHelper(imId).queryBuilder().where(QfMessageDao.Properties.Id.eq(id)).list().size > 0
    }

    fun containsServiceMessage(messagelist: List<QfMessage>, serviceMessageId: Long): Boolean {
        try {
            for (message in messagelist) {
                // Matches on the long extension field service_message_id, and the first match ends
                // the scan.
                if (message.getLongExt("service_message_id") == serviceMessageId) {
                    return true
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the field stops the scan, and the method then reports
            // false.
            e.printStackTrace()
        }
        return false
    }

    internal class MessageSendTimeComparator : Comparator<QfMessage> {
        override fun compare(first: QfMessage, second: QfMessage): Int {
            // Sorts ascending by send_time; compareValues places a null send time before any
            // value.
            return compareValues(first.send_time, second.send_time)
        }
    }


    fun setImIdIfNotEmpty(id: String) {
        // An empty id is ignored, so the account chosen earlier stays active.
        if (!TextUtils.isEmpty(id)) {
            imId = id
        }
    }

}
