/*
 * Declares only a factory, which hands a new instance and its id, color, isColumn and
 * channelAuthEntity to withColumnArgs.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 话题栏目
 */
public class HomeTopicFragment extends BaseColumnFragment {

    public static HomeTopicFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new HomeTopicFragment(), id, color, isColumn, channelAuthEntity);
    }
}
