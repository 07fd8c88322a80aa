/*
 * A column page built through withColumnArgs; getWebFragment returns the child FragmentManager's
 * primary navigation fragment, which is null until one is set.
 */
package com.braveren.forum.fragment.pangolin;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 首页顶部栏目中的小说/短视频页
 */
public class TopNovelOrVideoFragment extends BaseColumnFragment {

    public Fragment getWebFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static TopNovelOrVideoFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        // id, color, isColumn and channelAuthEntity pass straight to withColumnArgs.
        return withColumnArgs(new TopNovelOrVideoFragment(), id, color, isColumn, channelAuthEntity);
    }
}
