/*
 * Picks the page for the bottom tab at index, by the type of the matching module in the skin
 * config. publish gives null, and define gives a web page unless its direct type is 2. Message
 * types give the chat page, channel and tiny_video give their own pages, and any other type gives
 * the home page. Each page built after the switch gets the tab name as its title argument.
 */
package com.braveren.forum.wedgit;

import android.content.Context;
import android.os.Bundle;

import com.braveren.forum.fragment.ChatFragment;
import com.braveren.forum.fragment.HomeFragment;
import com.braveren.forum.fragment.channel.ChannelFragment;
import com.braveren.forum.fragment.pangolin.BottomNovelOrVideoFragment;
import com.braveren.forum.webviewlibrary.SystemWebViewFragment;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * 按皮肤配置中第 index 个模块的类型生成底部 tab 的页面；发布按钮没有页面，返回 null
 */
public class TabFragmentFactory {

    public static BaseHomeFragment create(Context context, int index) {
        // index must be inside the module list, or get throws.
        Module module = ConfigProvider.getInstance(context).getConfig().getLayout_setting().getModules().get(index);
        BaseHomeFragment fragment;
        switch (module.getType()) {
            case "publish":
                return null;
            case "define":
                // For example, a define module with direct type 1 returns a web page for
                // define_direct_url; with 2 it falls through to a bare base fragment that still
                // gets a title.
                if (module.getDefine_direct_type() != 2) {
                    return SystemWebViewFragment.newInstance(module.getDefine_direct_url());
                }
                // 外链 tab 点击时直接打开链接，不显示页面
                fragment = new BaseHomeFragment();
                break;
            case "message":
            case "category_message":
                fragment = new ChatFragment();
                break;
            case "channel":
                fragment = new ChannelFragment();
                break;
            case "tiny_video":
                fragment = new BottomNovelOrVideoFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        Bundle args = new Bundle();
        args.putString(BaseHomeFragment.KEY_TITLE, module.getTab_name());
        fragment.setArguments(args);
        return fragment;
    }
}
