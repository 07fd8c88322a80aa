/*
 * newInstance gets base column arguments from withColumnArgs, then adds ext_json to that same
 * arguments Bundle.
 */
package com.braveren.forum.fragment;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 交友栏目
 */
public class TopJiaoYouFragment extends BaseColumnFragment {

    public static TopJiaoYouFragment newInstance(int id, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity, String extJson) {
        TopJiaoYouFragment fragment = withColumnArgs(new TopJiaoYouFragment(), id, color, isColumn, channelAuthEntity);
        // requireArguments throws if withColumnArgs set no arguments.
        fragment.requireArguments().putString("ext_json", extJson);
        return fragment;
    }
}
