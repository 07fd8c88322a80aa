/*
 * A fastjson bean for one entry of the modules list. The snake_case field and accessor names match
 * the JSON keys directly, so a key's spelling can't change without renaming its accessors. Absent
 * keys leave strings and nested objects null and the int fields 0.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * 一个底部 tab 对应的模块
 */
public class Module {

    private String type;
    private String tab_name;
    /**
     * Selected and unselected icon names for this module's tab.
     */
    private TabIcon tab_icon;
    private String statusbar_icon_color;
    private int show_publish;
    private String publish_icon;
    /**
     * Nested publish-button settings; null when the module has no publish key.
     */
    private Publish publish;
    private int define_direct_type;
    private String define_direct_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public TabIcon getTab_icon() {
        return tab_icon;
    }

    public void setTab_icon(TabIcon tab_icon) {
        this.tab_icon = tab_icon;
    }

    public String getStatusbar_icon_color() {
        return statusbar_icon_color;
    }

    public void setStatusbar_icon_color(String statusbar_icon_color) {
        this.statusbar_icon_color = statusbar_icon_color;
    }

    /**
     * Returns the raw int read from show_publish, 0 when the key is absent.
     */
    public int isShow_publish() {
        return show_publish;
    }

    public void setShow_publish(int show_publish) {
        this.show_publish = show_publish;
    }

    public String getPublish_icon() {
        return publish_icon;
    }

    public void setPublish_icon(String publish_icon) {
        this.publish_icon = publish_icon;
    }

    public Publish getPublish() {
        return publish;
    }

    public void setPublish(Publish publish) {
        this.publish = publish;
    }

    public int getDefine_direct_type() {
        return define_direct_type;
    }

    public void setDefine_direct_type(int define_direct_type) {
        this.define_direct_type = define_direct_type;
    }

    public String getDefine_direct_url() {
        return define_direct_url;
    }

    public void setDefine_direct_url(String define_direct_url) {
        this.define_direct_url = define_direct_url;
    }
}
