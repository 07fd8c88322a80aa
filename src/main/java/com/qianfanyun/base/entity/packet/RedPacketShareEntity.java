/*
 * Outer type for sharing a red packet; its nested DataBean has no fields.
 */
package com.qianfanyun.base.entity.packet;

public class RedPacketShareEntity {
    public static class DataBean {
    }
}
