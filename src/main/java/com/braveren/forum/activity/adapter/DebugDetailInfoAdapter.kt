package com.braveren.forum.activity.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.braveren.forum.R
import com.braveren.forum.entity.DebugBean

/**
 * 调试信息列表
 */
class DebugDetailInfoAdapter(private val context: Context) : RecyclerView.Adapter<DebugDetailInfoAdapter.ViewHolder>() {
    private val data: MutableList<DebugBean> = ArrayList()

    fun setData(list: MutableList<DebugBean>) {
        // Copied into the adapter's own list, so later changes to the caller's list don't affect
        // it.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_debug_detail_info, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // copyContent takes precedence. Otherwise content is copied only if canCopy is set. If
        // neither applies, the row has no click.
        val copy = bean.copyContent ?: if (bean.canCopy) bean.content else null
        holder.title.text = bean.title
        // With copyContent set, a tap-to-copy hint replaces the content text.
        holder.content.text = if (bean.copyContent != null) "点击复制" else bean.content
        // A null listener is set on purpose. Holders are recycled, and an old row's listener would
        // otherwise stay.
        holder.itemView.setOnClickListener(if (copy == null) null else View.OnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is the row title.
            clipboard.setPrimaryClip(ClipData.newPlainText(bean.title, copy))
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
        })
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<View>(R.id.tv_debug_title) as TextView
        val content = itemView.findViewById<View>(R.id.tv_debug_content) as TextView
    }
}
