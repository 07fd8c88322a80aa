/*
 * A fastjson bean for a publish button: an int type, icon and direct strings, and publish_list
 * built from the JSON array as Entrance items. An absent type reads as 0, which counts as not 1;
 * absent strings and the list stay null.
 */
package com.qianfanyun.skinlibrary.bean.config;

import java.util.List;

/**
 * 发布按钮：type 1 弹出发布列表，其它直接跳转 direct
 */
public class Publish {

    private int type;
    private String icon;
    private String direct;
    private List<Entrance> publish_list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public List<Entrance> getPublish_list() {
        return publish_list;
    }

    public void setPublish_list(List<Entrance> publish_list) {
        this.publish_list = publish_list;
    }
}
