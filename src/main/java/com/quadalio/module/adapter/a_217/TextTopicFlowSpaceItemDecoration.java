/*
 * Adds a fixed gap, given in dp, to the right of and below every RecyclerView item.
 */
package com.quadalio.module.adapter.a_217;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DisplayUtils;

public class TextTopicFlowSpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public TextTopicFlowSpaceItemDecoration(Context context, int spacing) {
        // The dp value is converted to pixels once here, so getItemOffsets only copies it.
        this.spacing = DisplayUtils.dp2px(context, spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Left and top stay 0, so items on the list's left or top edge get no gap on those sides.
        outRect.right = outRect.bottom = spacing;
    }
}
