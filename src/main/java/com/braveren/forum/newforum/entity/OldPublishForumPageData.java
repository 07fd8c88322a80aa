/*
 * Holds the paragraph list as a public field that starts empty.
 */
package com.braveren.forum.newforum.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版发帖页的数据（存在草稿里）：图文段落列表
 */
public class OldPublishForumPageData {
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();
}
