package com.braveren.forum.fragment.pangolin;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.BaseFragment;

/**
 * 首页顶部栏目中的小说/短视频页
 */
public class TopNovelOrVideoFragment extends BaseFragment {

    public Fragment getWebFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
