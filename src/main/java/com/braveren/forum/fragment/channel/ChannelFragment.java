package com.braveren.forum.fragment.channel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;

/**
 * 频道
 */
public class ChannelFragment extends BaseColumnFragment {

    /** 当前显示的频道页 */
    public Fragment getCurrentChannelFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * @param args    频道参数（ColumnFragmentFactory.createChannelArgs）
     * @param isChild 是否作为首页栏目的子页面
     */
    public static ChannelFragment newInstance(Bundle args, boolean isChild) {
        ChannelFragment fragment = new ChannelFragment();
        args.putBoolean("is_child", isChild);
        fragment.setArguments(args);
        return fragment;
    }
}
