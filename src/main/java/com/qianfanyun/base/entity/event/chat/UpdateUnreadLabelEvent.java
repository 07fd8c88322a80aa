package com.qianfanyun.base.entity.event.chat;

/**
 * 请首页重新计算未读角标
 */
public class UpdateUnreadLabelEvent {
}
