/*
 * Classifies chat messages. isTextType decides whether a message is shown as plain text.
 */
package msgutil;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * 消息的分类
 */
public class MessageUtils {

    /** 显示成特殊行的扩展字段；带其中任一个的文本消息不按普通文本显示 */
    private static final String[] ROW_EXTS = {"meet_tips", "sys_msg", "red_packet", "card", "sayHi", "encounter", "showType",
            "classify_temp", "classify_info", "shareInfo", "group_notice"};

    /** 普通文本消息：类型 1，没有特殊行的扩展字段，群聊时有发送者 */
    public static boolean isTextType(QfMessage message) {
        if (message.getType() != QfMessage.TYPE_TEXT) {
            return false;
        }
        // A single matching key is enough to exclude the message.
        for (String key : ROW_EXTS) {
            if (message.containsKey(key)) {
                return false;
            }
        }
        // A message whose chat type is not 2 passes here; a type-2 message also needs a from_uid
        // extra.
        return message.getChat_type() != 2 || message.containsKey("from_uid");
    }
}
