/*
 * Adds nothing to BaseColumnFragment except newInstance, which returns whatever withColumnArgs
 * makes of a new instance and the four column values.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 关注栏目
 */
public class FollowInfoFlowFragment extends BaseColumnFragment {

    public static FollowInfoFlowFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new FollowInfoFlowFragment(), id, color, isColumn, channelAuthEntity);
    }
}
