/*
 * Top of the parsed skin JSON; getLayout_setting is null when the layout_setting key is missing.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * 皮肤配置的根节点
 */
public class SkinConfig {

    private LayoutSetting layout_setting;

    public LayoutSetting getLayout_setting() {
        return layout_setting;
    }

    public void setLayout_setting(LayoutSetting layout_setting) {
        this.layout_setting = layout_setting;
    }
}
