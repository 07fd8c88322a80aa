package com.qianfanyun.base.entity.chat;

/**
 * 关键词回复里的一个关键词（ext showType 300 的 showData 数组）
 */
public class KeyWordReplyEntity {
    /**
     * The public field and the getter read the same value; it is null until assigned.
     */
    public String keyword;

    public String getKeyword() {
        return keyword;
    }
}
