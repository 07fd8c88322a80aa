/*
 * Holds the module list and tab style parsed from layout_setting; modules or tab is null when its
 * JSON key is absent.
 */
package com.qianfanyun.skinlibrary.bean.config;

import java.util.List;

/**
 * 首页布局：底部 tab 的模块和样式
 */
public class LayoutSetting {

    private List<Module> modules;
    private Tab tab;

    public List<Module> getModules() {
        return modules;
    }

    public void setModules(List<Module> modules) {
        this.modules = modules;
    }

    public Tab getTab() {
        return tab;
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }
}
