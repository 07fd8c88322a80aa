/*
 * Shows one charm ranking as a centered TextView whose text is formatted from the fragment
 * arguments.
 */
package com.braveren.forum.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braveren.forum.R;
import com.qianfanyun.base.BaseFragment;

/**
 * 魅力榜的一个榜单：参数 type（0 周榜，1 总榜）和 uid
 */
public class DatingCharmFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        // Any type other than 0 picks total_rank, while an absent type reads as 0 and picks
        // week_rank; uid fills the format's second slot as is, or null if absent.
        view.setText(getString(R.string.dating_charm_list,
                getString(args.getInt("type") == 0 ? R.string.week_rank : R.string.total_rank), args.getString("uid")));
        return view;
    }
}
