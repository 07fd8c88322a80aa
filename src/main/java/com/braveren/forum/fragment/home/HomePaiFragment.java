/*
 * A column fragment whose only member is a factory passing a new instance, id, color, isColumn and
 * channelAuthEntity to withColumnArgs.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 拍拍栏目
 */
public class HomePaiFragment extends BaseColumnFragment {

    public static HomePaiFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new HomePaiFragment(), id, color, isColumn, channelAuthEntity);
    }
}
