/*
 * Holds one status code; getStatus returns the public field unchanged.
 */
package com.qianfanyun.base.wedgit.expression.entity;

/**
 * 一个大表情的收藏状态：0 未收藏
 */
public class ExpressionCollectionState {
    public int status;

    public int getStatus() {
        return status;
    }
}
