/*
 * hasPopupShowing always answers false; the current child is whatever the child FragmentManager
 * marks as primary navigation fragment, possibly null.
 */
package com.braveren.forum.fragment;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.base.fragment.BaseHomeFragment;

/**
 * 首页
 */
public class HomeFragment extends BaseHomeFragment {

    /** 是否有弹出层需要先关闭 */
    public boolean hasPopupShowing() {
        return false;
    }

    /** 当前显示的子页面 */
    public Fragment getCurrentChildFragment() {
        return getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
