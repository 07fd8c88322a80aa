/*
 * Event that carries the new unread count, fixed at construction and read through getCount.
 */
package com.qianfanyun.base.entity.event.chat;

/**
 * 未读消息数变化
 */
public class UpdateUnreadEvent {
    private final int count;

    public UpdateUnreadEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
