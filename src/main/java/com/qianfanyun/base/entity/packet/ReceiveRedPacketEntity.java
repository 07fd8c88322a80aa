/*
 * Outer type for a received red packet; its nested DataBean has no fields.
 */
package com.qianfanyun.base.entity.packet;

public class ReceiveRedPacketEntity {
    public static class DataBean {
    }
}
