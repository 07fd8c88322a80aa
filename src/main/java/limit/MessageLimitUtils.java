/*
 * Flags a message as limited when its extras hold a limitedStr key or a non-empty "limited"
 * string.
 */
package limit;

import android.text.TextUtils;

import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/**
 * 受限的消息（这个版本不支持显示的类型）：扩展字段带 limitedStr
 */
public class MessageLimitUtils {

    public static boolean isLimited(QfMessage message) {
        return message.containsKey("limitedStr") || !TextUtils.isEmpty(message.getStringExt("limited"));
    }
}
