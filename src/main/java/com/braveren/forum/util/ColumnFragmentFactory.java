/*
 * Maps an integer column type to a new column fragment and passes the column id, color, column
 * flag and channel access data to the chosen fragment's factory method. Only the web page type
 * reads the link, and only outside a column does it read the title. Only type 21 receives the
 * extra JSON. The channel type builds its arguments with createChannelArgs, and any type without a
 * case gets a placeholder fragment with empty arguments.
 */
package com.braveren.forum.util;

import android.os.Bundle;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.braveren.forum.fragment.DefaultFragment;
import com.braveren.forum.fragment.TopJiaoYouFragment;
import com.braveren.forum.fragment.channel.ChannelFragment;
import com.braveren.forum.fragment.home.CommonChannelChildFragment;
import com.braveren.forum.fragment.home.FollowInfoFlowFragment;
import com.braveren.forum.fragment.home.HomeForumFragment;
import com.braveren.forum.fragment.home.HomeForumHotFragment;
import com.braveren.forum.fragment.home.HomeInfoFlowFragment;
import com.braveren.forum.fragment.home.HomeMainFragment;
import com.braveren.forum.fragment.home.HomePaiFragment;
import com.braveren.forum.fragment.home.HomeSpecialTopicFragment;
import com.braveren.forum.fragment.home.HomeTopicFragment;
import com.braveren.forum.fragment.home.MultiHomeActivityFragment;
import com.braveren.forum.fragment.pangolin.TopNovelOrVideoFragment;
import com.braveren.forum.webviewlibrary.SystemWebViewFragment;

/**
 * 根据栏目类型创建对应的Fragment实例
 */
public class ColumnFragmentFactory {

    /**
     * Create fragment for a column/channel based on its type.
     */
    public static BaseColumnFragment createColumnFragment(int menuType, int id, String link, String title, int color, boolean isColumn, ChannelAuthEntity channelAuthEntity, String extJson) {
        // Types 2 and 17 both build the same information flow fragment. Type 7 adds a fixed 0, and
        // type 9 adds fixed "", 1 and "0" arguments.
        switch (menuType) {
            case 1:
                return HomeMainFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 2:
                return HomeInfoFlowFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 3:
                return HomeForumFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 4:
                return HomeTopicFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 5:
                return HomePaiFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 6:
                return HomeForumHotFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 7:
                return HomeSpecialTopicFragment.newInstance(id, color, 0, isColumn, channelAuthEntity);
            case 9:
                return MultiHomeActivityFragment.newInstance(id, color, isColumn, "", 1, "0", channelAuthEntity);
            case 17:
                return HomeInfoFlowFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 15:
                return CommonChannelChildFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 14:
                return FollowInfoFlowFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 21:
                return TopJiaoYouFragment.newInstance(id, color, isColumn, channelAuthEntity, extJson);
            case 8:
                // Inside a column the page gets the color and the channel access data. Otherwise
                // it is opened by title, link and id only, and the color and access data are
                // dropped.
                if (isColumn) {
                    return SystemWebViewFragment.newColumnInstance(id, link, color, isColumn, false, false, true, channelAuthEntity);
                } else {
                    return SystemWebViewFragment.newInstance(title, link, id, false, true);
                }
            case 16:
                return TopNovelOrVideoFragment.newInstance(id, color, isColumn, channelAuthEntity);
            case 13: {
                // The booleans differ between the branches. As a column the bundle gets isColumn
                // false and is_in_channel true. Standalone it gets isColumn true, is_in_channel
                // false and no access data.
                if (isColumn) {
                    return ChannelFragment.newInstance(createChannelArgs(id, false, true, channelAuthEntity), true);
                } else {
                    return ChannelFragment.newInstance(createChannelArgs(id, true, false, null), true);
                }
            }
            // Reached for every type without a case, for example 10, 11, 12, 18 or 22.
            default:
                return DefaultFragment.newInstance("", "");
        }
    }

    /**
     * Create arguments bundle for a channel fragment.
     */
    public static Bundle createChannelArgs(int id, boolean isColumn, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        // Besides the column id and the two flags, every bundle carries fixed values: cid "0",
        // isFromModule false and an empty page title under the key pagettitle. The access entity
        // is stored as passed, so a null argument yields a null entry.
        Bundle args = new Bundle();
        args.putString("cid", "0");
        args.putInt("col_id", id);
        args.putBoolean("isFromModule", false);
        args.putString("pagettitle", "");
        args.putBoolean("isColumn", isColumn);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuthEntity);
        return args;
    }
}
