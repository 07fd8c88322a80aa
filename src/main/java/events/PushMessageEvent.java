/*
 * Event wrapping one received push message, which is set at construction and returned as is.
 */
package events;

import com.quadalio.push.bean.QFPushMsg;

/**
 * 收到一条推送消息
 */
public class PushMessageEvent {
    private final QFPushMsg pushMsg;

    public PushMessageEvent(QFPushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public QFPushMsg getPushMsg() {
        return pushMsg;
    }
}
