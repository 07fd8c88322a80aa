package com.qianfanyun.base.entity.photo;

import java.io.Serializable;

/**
 * 图片预览里的一张图
 */
public class PhotoPreviewEntity implements Serializable {
    public String src;
}
