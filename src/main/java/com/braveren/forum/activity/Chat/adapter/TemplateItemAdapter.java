/*
 * Shows each template setting as one row, with key and value joined by a full-width colon; the
 * rows have no click action.
 */
package com.braveren.forum.activity.Chat.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

/**
 * 服务号模板消息里的设置行：“名称：值”
 */
public class TemplateItemAdapter extends TextItemAdapter<ServicePushTemplateEntity.Setting> {

    public TemplateItemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServicePushTemplateEntity.Setting setting = data.get(position);
        ((TextView) holder.itemView).setText(setting.getKey() + "：" + setting.getValue());
    }
}
