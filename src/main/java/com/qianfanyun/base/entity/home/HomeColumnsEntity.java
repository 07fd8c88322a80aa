/*
 * Ordered column list for the channel page. It starts as an empty list rather than null, and
 * getColumns returns that same list.
 */
package com.qianfanyun.base.entity.home;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道页的栏目，按顺序；is_show 为 1 的显示在频道页的 tab 上
 */
public class HomeColumnsEntity {
    public List<ColumnEntity> columns = new ArrayList<>();

    public List<ColumnEntity> getColumns() {
        return columns;
    }

    public static class ColumnEntity {
        public int id;
        public String title;
        public int is_show;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_show() {
            return is_show;
        }
    }
}
