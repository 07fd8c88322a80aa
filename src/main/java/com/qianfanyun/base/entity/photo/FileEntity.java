/*
 * Wraps one local file path behind a getter and setter; the path stays null until set.
 */
package com.qianfanyun.base.entity.photo;

/**
 * 选中待上传的本地文件（图片或视频）
 */
public class FileEntity {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
