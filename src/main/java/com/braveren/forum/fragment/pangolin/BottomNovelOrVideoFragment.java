/*
 * A bottom-tab page that exposes its primary child fragment and a static isWebShowing flag shared
 * by every instance.
 */
package com.braveren.forum.fragment.pangolin;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * 底部 tab 的小说/短视频页
 */
public class BottomNovelOrVideoFragment extends BaseHomeFragment {
    /** 是否正显示网页 */
    public static boolean isWebShowing;

    public Fragment getWebViewFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
