/*
 * Receives a click on one list item with its view, data and position.
 */
package ui.select;

import android.view.View;

/**
 * 单击监听接口
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
