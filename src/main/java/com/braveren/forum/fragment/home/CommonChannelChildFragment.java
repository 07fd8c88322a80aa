/*
 * Creates a column fragment by handing a new instance with its id, color, isColumn and
 * channelAuthEntity to withColumnArgs and returning that call's result.
 */
package com.braveren.forum.fragment.home;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 频道子栏目栏目
 */
public class CommonChannelChildFragment extends BaseColumnFragment {

    public static CommonChannelChildFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity) {
        return withColumnArgs(new CommonChannelChildFragment(), id, color, isColumn, channelAuthEntity);
    }
}
