/*
 * Shows each further item of a service image-text push as a title row. A tap first records a click
 * through BuryPointManager with the item id and the message id as a string, then opens the item's
 * direct link through AppChannel.
 */
package com.braveren.forum.activity.Chat.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braveren.forum.util.AppChannel;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;

/**
 * 服务号图文消息里第一条之后的各条：标题，点了打开它的链接
 */
public class MixedItemAdapter extends TextItemAdapter<ServicePushMixedEntity> {

    public MixedItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServicePushMixedEntity entity = data.get(position);
        ((TextView) holder.itemView).setText(entity.getTitle());
        holder.itemView.setOnClickListener(v -> {
            BuryPointManager.getInstance().toutiaoClick(entity.getId(), "" + entity.getService_message_id());
            AppChannel.jump(v.getContext(), entity.getDirect(), false);
        });
    }

    /** 各条之间留 1px 的间隔 */
    public static class ItemDivider extends RecyclerView.ItemDecoration {
        public ItemDivider(Context context) {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only a 1px bottom offset is added, so the gap sits below every row, the last one
            // included.
            outRect.set(0, 0, 0, 1);
        }
    }
}
