/*
 * Reports that it cannot scroll vertically, so its RecyclerView never scrolls vertically by itself
 * and grows with its content.
 */
package com.braveren.forum.wedgit;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 放在列表行里的竖直列表：不自己滚动，随内容撑开
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
