/*
 * Bottom-bar style read by fastjson from same-named JSON keys: an int style and three color
 * strings kept as text, with no parsing or checking here. An absent style reads as 0, outside the
 * listed 1 to 3, and absent colors stay null, so readers have to handle both.
 */
package com.qianfanyun.skinlibrary.bean.config;

/**
 * 底部 tab 样式：style 1 文字+图标，2 只有图标，3 只有文字；颜色如 "#FFFFFF"
 */
public class Tab {

    private int style;
    private String color_bottom_bg;
    private String color_bottom_item_selected;
    private String color_bottom_item_unselected;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getColor_bottom_bg() {
        return color_bottom_bg;
    }

    public void setColor_bottom_bg(String color_bottom_bg) {
        this.color_bottom_bg = color_bottom_bg;
    }

    public String getColor_bottom_item_selected() {
        return color_bottom_item_selected;
    }

    public void setColor_bottom_item_selected(String color_bottom_item_selected) {
        this.color_bottom_item_selected = color_bottom_item_selected;
    }

    public String getColor_bottom_item_unselected() {
        return color_bottom_item_unselected;
    }

    public void setColor_bottom_item_unselected(String color_bottom_item_unselected) {
        this.color_bottom_item_unselected = color_bottom_item_unselected;
    }
}
