/*
 * Plain data holding an id and a url in public fields.
 */
package com.qianfanyun.base.wedgit.expression.entity;

/**
 * 收藏的一个大表情
 */
public class EveryBigSmileExpression {
    public String id;
    public String url;
}
