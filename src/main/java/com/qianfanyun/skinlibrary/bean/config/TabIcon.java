/*
 * Two resource names kept as plain strings; ResourcesHelper.getDrawableByResEntry with type mipmap
 * can turn each into a Drawable, or into null.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * tab 图标：选中和未选中的 mipmap 名称
 */
public class TabIcon {

    private String select;
    private String unselect;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getUnselect() {
        return unselect;
    }

    public void setUnselect(String unselect) {
        this.unselect = unselect;
    }
}
