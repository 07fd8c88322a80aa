/*
 * Holds one stored draft: an id, the publish entry code, the publish page's data as JSON text and
 * a state value. Only state can change after construction, through setState; the other fields stay
 * as built.
 */
package com.wangjing.dbhelper.model;

/**
 * 发帖草稿：发布入口（0 旧版发帖，1 新版发帖，3 发拍拍）、发布页数据（JSON）和状态
 */
public class NewDraftEntity {
    private long id;
    private int publishEnter;
    private String publishJson;
    private int state;

    public NewDraftEntity(long id, int publishEnter, String publishJson, int state) {
        this.id = id;
        this.publishEnter = publishEnter;
        this.publishJson = publishJson;
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public int getPublishEnter() {
        return publishEnter;
    }

    public String getPublishJson() {
        return publishJson;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
