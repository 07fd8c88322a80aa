package com.braveren.forum.activity.My.mypai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfanyun.base.BaseFragment;

/**
 * 我的拍拍；放在别的页面里时不显示自己的标题栏
 */
public class MyPublishPaiFragment extends BaseFragment {
    private boolean showToolbar = true;

    /**
     * Call before the view is created; later calls don't change an existing view.
     */
    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView toolbar = new TextView(inflater.getContext());
        toolbar.setText("我的拍拍");
        // Hidden with GONE, so it takes no space when embedded.
        toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        return toolbar;
    }
}
