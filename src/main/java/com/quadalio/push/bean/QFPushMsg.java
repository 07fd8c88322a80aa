/*
 * Carries one push message: title and body, extra parameters in string and map form, and task and
 * message ids exposed through getters only.
 */
package com.quadalio.push.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息
 */
public class QFPushMsg {
    private String title;
    private String body;
    // 附加参数，字符串形式，如 "type=10,id=1"
    private String extra;
    // 附加参数，键值形式
    private Map<String, String> extra_map = new HashMap<>();
    // 推送任务与消息的 id，上报状态时带上
    private String task_id;
    private String message_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Non-null unless setExtra_map(null) was called, since the field starts as an empty HashMap.
     */
    public Map<String, String> getExtra_map() {
        return extra_map;
    }

    /**
     * Stores the passed map itself, so later edits to that map show through this message.
     */
    public void setExtra_map(Map<String, String> extra_map) {
        this.extra_map = extra_map;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getMessage_id() {
        return message_id;
    }
}
