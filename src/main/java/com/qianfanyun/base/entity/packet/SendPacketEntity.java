/*
 * Groups the integer codes for a red packet target: 1 for a chat, 2 for a group.
 */
package com.qianfanyun.base.entity.packet;

/**
 * 发红包的参数
 */
public class SendPacketEntity {

    /** 红包发到哪里 */
    public static class RedPacketTargetType {
        public static final int RED_PACKET_TARGET_TYPE_CHAT = 1;
        public static final int RED_PACKET_TARGET_TYPE_GROUP = 2;
    }
}
