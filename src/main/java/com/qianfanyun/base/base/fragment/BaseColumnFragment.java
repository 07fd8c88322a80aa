/*
 * Prepares column pages: withColumnArgs puts the column id, theme color, column flag and access
 * rights into a new bundle on the given fragment and returns that fragment, so a factory can chain
 * it.
 */
package com.qianfanyun.base.base.fragment;

import android.os.Bundle;

import com.qianfanyun.base.entity.channel.ChannelAuthEntity;

/**
 * 首页、频道顶部栏目的页面；参数中带栏目 id、主题色、是否栏目和栏目权限
 */
public class BaseColumnFragment extends BaseHomeFragment {

    /**
     * Arguments set earlier are replaced, and channelAuthEntity may be null.
     */
    protected static <T extends BaseColumnFragment> T withColumnArgs(T fragment, int id, int color, boolean isColumn,
                                                                     ChannelAuthEntity channelAuthEntity) {
        Bundle args = new Bundle();
        args.putInt("col_id", id);
        args.putInt("color", color);
        args.putBoolean("isColumn", isColumn);
        args.putSerializable("channel_auth", channelAuthEntity);
        fragment.setArguments(args);
        return fragment;
    }
}
