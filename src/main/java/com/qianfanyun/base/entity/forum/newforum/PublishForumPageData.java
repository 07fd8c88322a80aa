package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版发帖页的数据（存在草稿里）
 */
public class PublishForumPageData {
    /** 要上传的文件 */
    public List<FileEntity> uploadFiles = new ArrayList<>();
}
