/*
 * Wraps one list row so subclasses can look up its child views by id; getView searches the row on
 * every call and returns null when no view has that id.
 */
package com.qianfanyun.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行的 ViewHolder，按 id 取行里的 View
 */
public abstract class BaseView extends RecyclerView.ViewHolder {

    public BaseView(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
