/*
 * Creates the column by delegating entirely to withColumnArgs with a new instance and the four
 * column values it receives.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 首页推荐栏目
 */
public class HomeMainFragment extends BaseColumnFragment {

    public static HomeMainFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new HomeMainFragment(), id, color, isColumn, channelAuthEntity);
    }
}
