/*
 * Tab page whose default view is a centered TextView showing the title argument; refreshPage
 * rebuilds that view by detaching and reattaching the fragment.
 */
package com.qianfanyun.base.base.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.base.BaseFragment;

/**
 * 底部 tab 的页面；默认显示参数 title
 */
public class BaseHomeFragment extends BaseFragment {
    public static final String KEY_TITLE = "title";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        // When there are no arguments the text is null, so the view is empty and nothing fails.
        title.setText(getArguments() == null ? null : getArguments().getString(KEY_TITLE));
        return title;
    }

    /** 再次点击当前 tab 时刷新：重建页面内容 */
    public void refreshPage() {
        // Does nothing unless the fragment is added. Because commitNow is synchronous, the detach
        // finishes before the attach and onCreateView runs again.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().detach(this).commitNow();
            getParentFragmentManager().beginTransaction().attach(this).commitNow();
        }
    }
}
