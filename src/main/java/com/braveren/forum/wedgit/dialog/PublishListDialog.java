/*
 * Publish entrance picker. The caller sets the entrance list, then showDialog keeps the activity
 * and shows the fragment. onCreateView turns each entrance into an item with its icon above its
 * name. Tapping an item closes the dialog and then jumps to that entrance's link through the
 * stored activity. The close button only dismisses.
 */
package com.braveren.forum.wedgit.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.braveren.forum.R;
import com.braveren.forum.util.AppChannel;
import com.qianfanyun.skinlibrary.bean.config.Entrance;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布按钮的发布入口列表，点击入口打开其链接
 */
public class PublishListDialog extends DialogFragment {
    /**
     * Empty by default, so without a setEntrances call the dialog shows no entrance items.
     */
    private List<Entrance> entrances = new ArrayList<>();
    /**
     * Set only in showDialog. Showing through showDialog is what gives item clicks an activity to
     * jump from.
     */
    private FragmentActivity activity;

    /**
     * The list is read in onCreateView, so call this before the dialog is shown.
     */
    public void setEntrances(List<Entrance> entrances) {
        this.entrances = entrances;
    }

    public void showDialog(FragmentManager manager, FragmentActivity activity) {
        this.activity = activity;
        show(manager, "PublishListDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_publish_list, container, false);
        LinearLayout list = view.findViewById(R.id.ll_publish_entrances);
        for (Entrance entrance : entrances) {
            TextView item = new TextView(inflater.getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(entrance.getName());
            // The icon is looked up by its entry name among the mipmap resources and drawn above
            // the text.
            item.setCompoundDrawablesWithIntrinsicBounds(null,
                    ResourcesHelper.getDrawableByResEntry(inflater.getContext(), "mipmap", entrance.getIcon()), null, null);
            item.setOnClickListener(v -> {
                // Dismiss comes first, so the dialog is already closing when the target page
                // opens.
                dismiss();
                AppChannel.jump(activity, entrance.getDirect(), true);
            });
            // Width 0 with weight 1 gives every item an equal share of a horizontal container;
            // with three entrances, each takes a third of the width.
            list.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The close view only dismisses; no link is opened.
        view.findViewById(R.id.tv_publish_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
