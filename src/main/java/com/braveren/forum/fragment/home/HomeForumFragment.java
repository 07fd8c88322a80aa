/*
 * Gives the column a newInstance that forwards id, color, isColumn and channelAuthEntity with a
 * new instance to withColumnArgs.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 版块栏目
 */
public class HomeForumFragment extends BaseColumnFragment {

    public static HomeForumFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new HomeForumFragment(), id, color, isColumn, channelAuthEntity);
    }
}
