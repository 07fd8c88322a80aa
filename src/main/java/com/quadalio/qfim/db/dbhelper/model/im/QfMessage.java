/*
 * Represents one chat message as a flat record of public fields; content holds plain text or a
 * JSON document whose shape depends on type. getContentObject parses content lazily into one of
 * the content classes and caches the result until setType clears it. After editing that parsed
 * object, call saveContentObject to write it back into content. ext is a JSON object text that
 * every ext accessor parses afresh and putExt rewrites whole. The transient fields hold
 * runtime-only state, and fastjson skips the getters marked serialize = false when it serializes a
 * message.
 */
package com.quadalio.qfim.db.dbhelper.model.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条 IM 消息
 */
public class QfMessage {
    /** 单聊；群聊为 2 */
    public static final int CHAT_TYPE_SINGLE = 1;

    /** 消息类型：-1 已撤回，1 文本，2 图片，3 语音，4 视频，5 位置 */
    public static final int TYPE_RECALL = -1;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_LOCATION = 5;

    /** 发送状态：1 发送中，2 已发送，3 失败 */
    public static final int SEND_STATUS_SENDING = 1;
    public static final int SEND_STATUS_SUCCESS = 2;
    public static final int SEND_STATUS_FAIL = 3;

    /**
     * Callbacks for the outcome and progress of sending this message, set through
     * setMessageSendStatusListener and kept only in memory.
     */
    public interface MessageSendStatusListener {
        void onSuccess();

        void onError(int code, String description);

        void onProgress(int progress);
    }

    public String id;
    public int chat_type;
    /** 发送者的 IM 账号 */
    public String from;
    public String from_nickname;
    /** 接收者的 IM 账号，群聊时为群 id */
    public String to;
    /**
     * Raw payload: the text itself for text and any type without its own branch, JSON for image,
     * voice, video and location; read it through getContentObject.
     */
    public String content;
    /** 收到的：0 未读，1 已读，2 已发已读回执；发出的：1 对方已读 */
    public int status;
    /** 所在会话的 id */
    public String conversation;
    /**
     * Defaults to TYPE_TEXT, so a message whose type is never set has its content wrapped as plain
     * text.
     */
    public int type = TYPE_TEXT;
    /** 0 收到的，1 发出的 */
    public int direct;
    /**
     * Defaults to success, so a message built without setting a send state counts as sent.
     */
    public int send_status = SEND_STATUS_SUCCESS;
    public long send_time;
    /** 扩展字段，JSON 对象的文本 */
    public String ext;

    /**
     * Cache for getContentObject; null means not parsed yet, so a parse that yields null is simply
     * repeated on the next call.
     */
    private transient Object contentObject;
    private transient int imagePosition;
    private transient MessageSendStatusListener sendStatusListener;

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

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // Dropping the cache makes the next getContentObject parse content under the new type
        // instead of returning an object of the old type's class.
        contentObject = null;
    }

    public int getDirect() {
        return direct;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public long getSend_time() {
        return send_time;
    }

    @JSONField(serialize = false)
    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    /** 按消息类型解析 content 得到的内容对象 */
    @JSONField(serialize = false)
    public Object getContentObject() {
        if (contentObject == null) {
            // Recall, text and any unlisted type fall to the default branch, which wraps content
            // without parsing it.
            switch (type) {
                case TYPE_IMAGE:
                    contentObject = JSON.parseObject(content, QfImageMessageContent.class);
                    break;
                case TYPE_VOICE:
                    contentObject = JSON.parseObject(content, QfVoiceMessageContent.class);
                    break;
                case TYPE_VIDEO:
                    contentObject = JSON.parseObject(content, QfVideoMessageContent.class);
                    break;
                case TYPE_LOCATION:
                    contentObject = JSON.parseObject(content, QfLocationMessageContent.class);
                    break;
                default:
                    contentObject = new QfTextMessageContent(content);
                    break;
            }
        }
        return contentObject;
    }

    /** 内容对象改动后写回 content */
    public void saveContentObject() {
        // A text object wraps content itself and has nothing to write back; a null cache means
        // nothing was parsed or edited.
        if (contentObject != null && !(contentObject instanceof QfTextMessageContent)) {
            content = JSON.toJSONString(contentObject);
        }
    }

    public void setMessageSendStatusListener(MessageSendStatusListener listener) {
        sendStatusListener = listener;
    }

    @JSONField(serialize = false)
    public MessageSendStatusListener getMessageSendStatusListener() {
        return sendStatusListener;
    }

    private com.alibaba.fastjson.JSONObject exts() {
        // Parses ext on every call, so edits to the returned object are lost unless written back
        // as putExt does; null or empty ext gives a new empty object.
        com.alibaba.fastjson.JSONObject object = TextUtils.isEmpty(ext) ? null : JSON.parseObject(ext);
        return object == null ? new com.alibaba.fastjson.JSONObject() : object;
    }

    public boolean containsKey(String key) {
        return exts().containsKey(key);
    }

    public void putExt(String key, String value) {
        com.alibaba.fastjson.JSONObject object = exts();
        object.put(key, value);
        // The whole object is serialized back, so the other keys already in ext are kept.
        ext = object.toJSONString();
    }

    public String getStringExt(String key) {
        Object value = exts().get(key);
        // A missing key gives an empty string; non-string values come back as their JSON text,
        // e.g. the number 5 becomes "5" and a nested object becomes its JSON.
        return value == null ? "" : (value instanceof String ? (String) value : JSON.toJSONString(value));
    }

    public int getIntExt(String key) {
        // A missing key gives 0, as getIntValue does in fastjson.
        return exts().getIntValue(key);
    }

    public long getLongExt(String key) {
        return exts().getLongValue(key);
    }

    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        String value = getStringExt(key);
        // Goes through getStringExt, so a nested object is turned to text and parsed again; a
        // missing key gives null.
        return TextUtils.isEmpty(value) ? null : JSON.parseObject(value);
    }

    public JSONObject getJsonObjectExt(String key) {
        String value = getStringExt(key);
        try {
            // Text that is not a JSON object, such as a plain string value, is caught and returns
            // null instead of throwing.
            return TextUtils.isEmpty(value) ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getJsonArrayExt(String key) {
        String value = getStringExt(key);
        try {
            // Text that is not a JSON array is caught and returns null instead of throwing.
            return TextUtils.isEmpty(value) ? null : new JSONArray(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 同一 id 的消息相等；没有 id 的（如本地插入的提示）按扩展字段比较 */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QfMessage)) {
            return false;
        }
        QfMessage other = (QfMessage) o;
        // If either message has an id, ids alone decide, so a message with an id never equals one
        // without. Only when both lack an id does ext decide, and two such messages with null ext
        // are equal.
        if (id != null || other.id != null) {
            return TextUtils.equals(id, other.id);
        }
        return TextUtils.equals(ext, other.ext);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the id's hash when present, else ext's hash, so equal messages share a
        // hash code.
        return id != null ? id.hashCode() : (ext != null ? ext.hashCode() : 0);
    }
}
