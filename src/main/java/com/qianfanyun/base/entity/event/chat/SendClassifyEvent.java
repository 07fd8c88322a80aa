package com.qianfanyun.base.entity.event.chat;

/**
 * 点了聊天里本地分类信息卡片的“发送”
 */
public class SendClassifyEvent {
}
