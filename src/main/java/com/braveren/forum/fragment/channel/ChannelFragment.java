package com.braveren.forum.fragment.channel;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * 频道
 */
public class ChannelFragment extends BaseHomeFragment {

    /** 当前显示的频道页 */
    public Fragment getCurrentChannelFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
