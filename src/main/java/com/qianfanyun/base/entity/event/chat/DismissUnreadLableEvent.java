package com.qianfanyun.base.entity.event.chat;

/**
 * 隐藏未读消息角标
 */
public class DismissUnreadLableEvent {
}
