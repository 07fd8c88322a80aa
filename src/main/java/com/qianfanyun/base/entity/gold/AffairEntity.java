/*
 * Gold and level notice from the server: title, description, link, level number and name, rank and
 * two button labels. The fields are public with read-only getters.
 */
package com.qianfanyun.base.entity.gold;

/**
 * 接口返回的金币/等级事务：完成任务、升级、等级或金币不足等提示的内容
 */
public class AffairEntity {
    public String title;
    public String desc;
    public String link;
    public int level;
    public String levelname;
    public int rank;
    public String btn_left_text;
    public String btn_right_text;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelname() {
        return levelname;
    }

    public int getRank() {
        return rank;
    }

    public String getBtn_left_text() {
        return btn_left_text;
    }

    public String getBtn_right_text() {
        return btn_right_text;
    }

    @Override
    public String toString() {
        // Lists every field for logging, with strings in single quotes; a null field prints as the
        // word null, for example title='null'.
        return "AffairEntity{title='" + title + "', desc='" + desc + "', link='" + link + "', level=" + level
                + ", levelname='" + levelname + "', rank=" + rank + ", btn_left_text='" + btn_left_text
                + "', btn_right_text='" + btn_right_text + "'}";
    }
}
