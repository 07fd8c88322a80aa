/*
 * Records one column edit, the column id and whether it is shown, with both values fixed at
 * construction and no setters.
 */
package com.wangjing.dbhelper.model;

/**
 * 用户对一个栏目的编辑：加到（show 为 true）或移出频道页的 tab
 */
public class ColumnEditEntity {
    private final int columnId;
    private final boolean show;

    public ColumnEditEntity(int columnId, boolean show) {
        this.columnId = columnId;
        this.show = show;
    }

    public int getColumnId() {
        return columnId;
    }

    public boolean isShow() {
        return show;
    }
}
