/*
 * Generic reply envelope: ret is the status code, where 0 means success, text is a message and
 * data is the typed payload.
 */
package com.qianfanyun.base.entity;

/**
 * 接口返回的外层结构 {"ret":0,"text":"","data":...}，ret 为 0 表示成功
 */
public class BaseEntity<T> {
    public int ret;
    public String text;
    public T data;

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public T getData() {
        return data;
    }
}
