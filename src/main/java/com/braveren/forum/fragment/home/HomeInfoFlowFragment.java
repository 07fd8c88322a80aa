/*
 * newInstance returns the result of withColumnArgs applied to a fresh column instance and the
 * given id, color, isColumn and channelAuthEntity; nothing else is declared.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 信息流栏目
 */
public class HomeInfoFlowFragment extends BaseColumnFragment {

    public static HomeInfoFlowFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new HomeInfoFlowFragment(), id, color, isColumn, channelAuthEntity);
    }
}
