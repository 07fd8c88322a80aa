/*
 * Base page fragment that can render its whole view in grayscale. setSiteGray stores a flag, and
 * onViewCreated applies GrayUtils to the root view when the flag is set.
 */
package com.qianfanyun.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wangjing.utilslibrary.GrayUtils;

/**
 * 页面 Fragment 基类
 */
public class BaseFragment extends Fragment {
    private boolean siteGray;

    /** 站点置灰时页面以灰度显示 */
    public void setSiteGray(boolean siteGray) {
        // Read only in onViewCreated, so set it before the view is created; a later change does
        // not affect a view that already exists.
        this.siteGray = siteGray;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied to the root view after super has run.
        if (siteGray) {
            GrayUtils.setGray(view);
        }
    }
}
