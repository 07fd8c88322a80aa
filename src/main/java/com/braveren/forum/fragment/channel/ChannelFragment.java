/*
 * Shows a channel page whose title bar takes its title from the arguments and whose edit icon
 * opens a ChannelTabEditPopWindow for the channel's col_id. newInstance adds an is_child flag to a
 * caller-supplied Bundle before attaching it.
 */
package com.braveren.forum.fragment.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.braveren.forum.R;
import com.braveren.forum.wedgit.channel.ChannelTabEditPopWindow;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;

/**
 * 频道
 */
public class ChannelFragment extends BaseColumnFragment {

    /** 当前显示的频道页 */
    public Fragment getCurrentChannelFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }

    // 标题栏：标题和编辑频道按钮
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        // Falling back to an empty Bundle keeps the lookups below from failing when no arguments
        // were set; the KEY_TITLE lookup then yields null and col_id reads as 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_channel_title)).setText(args.getString(KEY_TITLE));
        view.findViewById(R.id.iv_channel_edit).setOnClickListener(v ->
                new ChannelTabEditPopWindow(requireContext(), String.valueOf(args.getInt("col_id"))).show(view));
        return view;
    }

    /**
     * @param args    频道参数（ColumnFragmentFactory.createChannelArgs）
     * @param isChild 是否作为首页栏目的子页面
     */
    public static ChannelFragment newInstance(Bundle args, boolean isChild) {
        ChannelFragment fragment = new ChannelFragment();
        // The caller's Bundle is changed in place, so reusing it for another fragment carries this
        // is_child value along.
        args.putBoolean("is_child", isChild);
        fragment.setArguments(args);
        return fragment;
    }
}
