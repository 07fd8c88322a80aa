/*
 * Base adapter that holds a list of items and makes each row a bare TextView; subclasses bind text
 * and clicks in onBindViewHolder.
 */
package com.braveren.forum.activity.Chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号、关键词消息里的小列表：每条一行文字，子类给出文字和点击
 */
public abstract class TextItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Package-visible so subclasses can read items by position while binding.
     */
    final List<T> data = new ArrayList<>();

    TextItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into its own list and redraws everything, so later changes to the passed
     * list do not show.
     */
    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
