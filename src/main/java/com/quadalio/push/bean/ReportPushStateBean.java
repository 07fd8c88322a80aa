/*
 * Outgoing report body whose cmd and payload are both strings, so a PayLoad has to be turned into
 * JSON text before setPayload.
 */
package com.quadalio.push.bean;

/**
 * 经长连接上报推送状态：cmd 为 push_report，payload 是 PayLoad 的 JSON
 */
public class ReportPushStateBean {
    private String cmd;
    private String payload;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public static class PayLoad {
        private final String task_id;
        private final String message_id;
        // 1 点击，2 展示，3 收到
        private final int state;
        private final int channel;

        /**
         * Fixed at construction with no setters; arguments go in the order task id, message id,
         * state, channel.
         */
        public PayLoad(String taskId, String messageId, int state, int channel) {
            this.task_id = taskId;
            this.message_id = messageId;
            this.state = state;
            this.channel = channel;
        }
    }
}
