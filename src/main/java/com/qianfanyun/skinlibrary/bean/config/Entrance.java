/*
 * A fastjson bean for one publish-list entry: name, icon and direct come from the matching JSON
 * keys, and any key left out stays null.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * 发布列表中的一个入口
 */
public class Entrance {

    private String name;
    private String icon;
    private String direct;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
