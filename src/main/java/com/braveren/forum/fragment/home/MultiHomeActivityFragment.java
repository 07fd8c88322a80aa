/*
 * Builds the column through withColumnArgs, then adds tribe_id, type and cate_id to those
 * arguments.
 */
package com.braveren.forum.fragment.home;

import android.os.Bundle;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 活动栏目
 */
public class MultiHomeActivityFragment extends BaseColumnFragment {

    public static MultiHomeActivityFragment newInstance(int id, int color, boolean isColumn, String tribeId, int type,
                                                        String cateId, ChannelAuthEntity channelAuthEntity) {
        MultiHomeActivityFragment fragment = withColumnArgs(new MultiHomeActivityFragment(), id, color, isColumn, channelAuthEntity);
        // The extra keys land in the Bundle withColumnArgs left on the fragment, so they sit
        // beside the column values; requireArguments throws if none was set.
        Bundle args = fragment.requireArguments();
        args.putString("tribe_id", tribeId);
        args.putInt("type", type);
        args.putString("cate_id", cateId);
        return fragment;
    }
}
