package com.qianfanyun.base.base.fragment;

import com.qianfanyun.base.BaseFragment;

/**
 * 底部 tab 的页面
 */
public class BaseHomeFragment extends BaseFragment {

    /** 再次点击当前 tab 时刷新：重建页面内容 */
    public void refreshPage() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(this).commitNow();
            getParentFragmentManager().beginTransaction().attach(this).commitNow();
        }
    }
}
