/*
 * Binds each keyword reply entry to a text row and hands the tapped keyword to the registered
 * listener, if one is set.
 */
package com.braveren.forum.activity.Chat.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

/**
 * 关键词回复里的关键词，点了把关键词交给监听者
 */
public class KeyWordReplyAdapter extends TextItemAdapter<KeyWordReplyEntity> {

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }

    /**
     * May be null, in which case taps do nothing.
     */
    private OnKeywordClickListener listener;

    public KeyWordReplyAdapter(Context context) {
        super(context);
    }

    public void setOnKeywordClickListener(OnKeywordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String keyword = data.get(position).getKeyword();
        ((TextView) holder.itemView).setText(keyword);
        // The listener is read at click time, so one set after binding still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onKeywordClick(keyword);
            }
        });
    }
}
