/*
 * Builds the column through withColumnArgs, then adds sid to the same arguments.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 专题栏目
 */
public class HomeSpecialTopicFragment extends BaseColumnFragment {

    public static HomeSpecialTopicFragment newInstance(int id, int color, int sid, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        HomeSpecialTopicFragment fragment = withColumnArgs(new HomeSpecialTopicFragment(), id, color, isColumn, channelAuthEntity);
        // sid is not passed to withColumnArgs but written afterwards; requireArguments throws
        // IllegalStateException if no arguments were set.
        fragment.requireArguments().putInt("sid", sid);
        return fragment;
    }
}
