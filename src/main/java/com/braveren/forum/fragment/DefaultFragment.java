/*
 * Creates a column fragment whose arguments carry the two given strings under param1 and param2;
 * the class adds no behaviour beyond BaseColumnFragment.
 */
package com.braveren.forum.fragment;

import android.os.Bundle;

import com.qianfanyun.base.base.fragment.BaseColumnFragment;

/**
 * 不认识的栏目类型显示的空白页
 */
public class DefaultFragment extends BaseColumnFragment {

    public static DefaultFragment newInstance(String param1, String param2) {
        DefaultFragment fragment = new DefaultFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
