/*
 * Builds the column only through withColumnArgs, passing a new instance plus id, color, isColumn
 * and channelAuthEntity unchanged, and adds no other behaviour.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 热帖栏目
 */
public class HomeForumHotFragment extends BaseColumnFragment {

    public static HomeForumHotFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new HomeForumHotFragment(), id, color, isColumn, channelAuthEntity);
    }
}
