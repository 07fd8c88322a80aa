/*
 * Holds one paragraph's list of image FileEntity items, which starts empty.
 */
package com.braveren.forum.newforum.entity;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版发帖的一段图文：段落里的图片
 */
public class NewAddImgTextEntity {
    private List<FileEntity> imagePath = new ArrayList<>();

    public List<FileEntity> getImagePath() {
        return imagePath;
    }

    /**
     * Stores the given list itself, so null or a shared list goes in as is.
     */
    public void setImagePath(List<FileEntity> imagePath) {
        this.imagePath = imagePath;
    }
}
