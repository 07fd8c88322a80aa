/*
 * Plain holder of two public string fields, src and big_src, both null until assigned.
 */
package com.qianfanyun.base.entity.photo;

/**
 * 大图浏览的一张图：src 小图，big_src 大图
 */
public class PhotoPreviewEntity {
    public String src;
    public String big_src;
}
