/*
 * Web upload options, Serializable so they can travel in an Intent or Bundle.
 */
package com.qianfanyun.base.entity.js;

import java.io.Serializable;

/**
 * 网页上传的选项：图片压缩质量（0-100）、图片最长边（像素，0 不限）、上传类型（1 为视频）
 */
public class JsUploadOptions implements Serializable {
    /**
     * Defaults to 80. picMaxSize and uploadType default to 0, which means no size limit and a
     * non-video upload.
     */
    public int compressOption = 80;
    public int picMaxSize;
    public int uploadType;

    public int getCompressOption() {
        return compressOption;
    }

    public int getPicMaxSize() {
        return picMaxSize;
    }

    public int getUploadType() {
        return uploadType;
    }
}
