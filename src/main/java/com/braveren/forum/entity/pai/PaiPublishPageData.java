package com.braveren.forum.entity.pai;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发拍拍页的数据（存在草稿里）
 */
public class PaiPublishPageData {
    /** 选中的图片或视频 */
    public List<FileEntity> fileEntityList = new ArrayList<>();
}
