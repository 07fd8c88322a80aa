package com.braveren.forum.activity.Chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号模板消息里的设置行：“名称：值”
 */
public class TemplateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ServicePushTemplateEntity.Setting> data = new ArrayList<>();

    public TemplateItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ServicePushTemplateEntity.Setting> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServicePushTemplateEntity.Setting setting = data.get(position);
        ((TextView) holder.itemView).setText(setting.getKey() + "：" + setting.getValue());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
