/*
 * Builds a row of tab views in a horizontal LinearLayout and switches fragments in a given
 * container as tabs are selected. setTabData must come first: it stores tabs, fragments and the
 * activity's FragmentManager, inflates one view per tab and selects tab 0. setCurrentTab shows the
 * matching fragment and hides the rest in one transaction, tracking which fragments it has added.
 * onTabClick routes taps to publish, direct-page, intercept, switch, reselect and double-click
 * callbacks. updateTabStyles redraws icons and titles from currentTab and the style fields, and
 * each style setter calls it again.
 */
package com.samluys.tablib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braveren.forum.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tablistener.CustomTabEntity;
import tablistener.OnTabSelectListener;

/**
 * 底部 tab 栏：每个 tab 一个图标、标题和未读角标，切换时显示对应的 fragment。
 * 发布 tab 没有 fragment，所以 fragment 下标 = tab 下标 - 它前面的发布 tab 数。
 */
public class QFBottomTabLayout extends FrameLayout {

    /**
     * Longest gap in milliseconds between two reselects of the current tab for the second one to
     * count as a double click.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 300;

    private final LinearLayout tabsContainer;
    private List<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();
    // 已交给 FragmentManager 的 fragment（事务异步执行，isAdded() 还不可靠）
    private final Set<Fragment> addedFragments = new HashSet<>();
    private FragmentManager fragmentManager;
    private int containerViewId;
    private int currentTab;
    /**
     * Uptime of the last reselect that did not complete a double click; 0 means none is pending.
     */
    private long lastReselectTime;
    private OnTabSelectListener listener;

    private boolean textVisible = true;
    private boolean iconVisible = true;
    private float textsize = 11;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;

    public QFBottomTabLayout(Context context) {
        this(context, null);
    }

    public QFBottomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QFBottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
        // Before setTabData there are no tab views, so this only stores the value; setTabData
        // later applies it through setCurrentTab.
        updateTabStyles();
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        updateTabStyles();
    }

    /**
     * 标题字号，单位 sp
     */
    public void setTextsize(float textsize) {
        this.textsize = textsize;
        // updateTabStyles applies the value as sp, so the default 11 means 11 sp and follows the
        // user's font scale.
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置 tab 和 fragment，并显示第一个 tab
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity, int containerViewId,
                           ArrayList<? extends Fragment> fragments) {
        this.tabEntities = tabEntities;
        this.fragments = fragments;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerViewId = containerViewId;

        // Clears old tab views so repeated calls don't stack tabs; fragments already in
        // addedFragments stay tracked and are reconciled in setCurrentTab.
        tabsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabEntities.size(); i++) {
            View tabView = inflater.inflate(R.layout.layout_tab_bottom, tabsContainer, false);
            // The click listener needs its own copy of the index, because the loop variable
            // changes and cannot be captured.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(tabView);
        }
        // If tab 0 is a publish tab, setCurrentTab refuses it, and no fragment is added or shown
        // until another tab is selected.
        setCurrentTab(0);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 当前显示的 fragment
     */
    public Fragment getCurrentFragment() {
        // Gives null when the current tab has no fragment at its computed index.
        return fragmentAt(currentTab);
    }

    /**
     * 选中 tab：显示它的 fragment，隐藏其它的；发布 tab 不能选中
     */
    public void setCurrentTab(int position) {
        // Checking tabEntities.size() also covers calls before setTabData, when the list is empty
        // and fragmentManager is still null.
        if (position < 0 || position >= tabEntities.size() || tabEntities.get(position).isPublish()) {
            return;
        }
        currentTab = position;
        // Resetting the reselect time means a tap right after a switch is not taken as the second
        // half of a double click.
        lastReselectTime = 0;
        Fragment current = fragmentAt(position);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            // 调用方替换进来的新 fragment 在这里补上
            if (addedFragments.add(fragment)) {
                // Set.add returns true only for a fragment not yet tracked, so each fragment is
                // added to the container once.
                transaction.add(containerViewId, fragment);
            }
            if (fragment == current) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // 被换掉的旧 fragment 从容器中移除
        for (Fragment fragment : addedFragments) {
            if (!fragments.contains(fragment)) {
                transaction.remove(fragment);
            }
        }
        // Allows committing after the activity has saved its state, at the cost that this change
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Runs after the removal loop, so the set drops exactly the fragments just removed and
        // keeps tracking the current list.
        addedFragments.retainAll(fragments);
        // Styles refresh after currentTab has changed, so the new tab draws as selected before the
        // listener hears of it.
        updateTabStyles();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    /**
     * 显示未读角标，超过 99 显示 "99+"
     */
    public void showMsg(int position, int count) {
        TextView tip = msgTipAt(position);
        if (tip == null) {
            return;
        }
        // For example, 150 shows "99+" and 99 shows "99"; a count of 0 or below is still shown as
        // its number.
        tip.setText(count > 99 ? "99+" : String.valueOf(count));
        tip.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView tip = msgTipAt(position);
        if (tip != null) {
            tip.setVisibility(GONE);
        }
    }

    private void onTabClick(int position) {
        CustomTabEntity entity = tabEntities.get(position);
        // The checks run in a fixed order: publish tab, direct-page tab, listener intercept,
        // switch, then reselect; each match stops the ones after it.
        if (entity.isPublish()) {
            if (listener != null) {
                listener.onPublishClick(position);
            }
            return;
        }
        if (entity.isNewPage()) {
            if (listener != null) {
                listener.onDirectClick(position);
            }
            return;
        }
        // Intercept is asked only for ordinary tabs and before any switch; returning true leaves
        // the current tab as it is.
        if (listener != null && listener.onTabIntercept(position)) {
            return;
        }
        if (position != currentTab) {
            setCurrentTab(position);
            return;
        }
        // 选中后显示发布图标的 tab，再点一次是发布
        if (entity.getTabCoverIcon() != null) {
            if (listener != null) {
                listener.onPublishClick(position);
            }
            return;
        }
        // Reselect and double-click tracking happen only when a listener is set. For example,
        // reselects at 1000 ms and 1200 ms fire onTabDoubleClick on the second one. A third at
        // 1350 ms starts a new pair, because the time was reset to 0.
        if (listener != null) {
            listener.onTabReselect(position);
            long now = SystemClock.uptimeMillis();
            if (lastReselectTime != 0 && now - lastReselectTime < DOUBLE_CLICK_INTERVAL) {
                lastReselectTime = 0;
                listener.onTabDoubleClick(position);
            } else {
                lastReselectTime = now;
            }
        }
    }

    private Fragment fragmentAt(int position) {
        if (position < 0 || position >= tabEntities.size() || tabEntities.get(position).isPublish()) {
            return null;
        }
        // Each publish tab before this position has no fragment, so the index drops by one per
        // such tab; e.g. with tabs home, find, publish, chat, me, position 3 maps to fragment 2.
        int index = position;
        for (int i = 0; i < position; i++) {
            if (tabEntities.get(i).isPublish()) {
                index--;
            }
        }
        // A fragment list shorter than the tab count gives null here rather than an exception.
        return index < fragments.size() ? fragments.get(index) : null;
    }

    private TextView msgTipAt(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        // Tab views were added in tab order, so the child at position is that tab's view.
        return tabsContainer.getChildAt(position).findViewById(R.id.rtv_msg_tip);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tabView = tabsContainer.getChildAt(i);
            // Indexing tabEntities by child index relies on setTabData having made exactly one
            // view per entity.
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;

            ImageView icon = tabView.findViewById(R.id.tab_icon);
            Drawable drawable = entity.getTabUnselectedIcon();
            if (selected) {
                // A cover icon, when set, replaces the selected icon and marks the tab whose
                // reselect counts as publish in onTabClick.
                drawable = entity.getTabCoverIcon() != null ? entity.getTabCoverIcon() : entity.getTabSelectedIcon();
            }
            icon.setImageDrawable(drawable);
            // 发布 tab 总是显示图标，标题写"发布"
            icon.setVisibility(iconVisible || entity.isPublish() ? VISIBLE : GONE);

            TextView title = tabView.findViewById(R.id.tab_title);
            title.setText(entity.isPublish() ? getContext().getText(R.string.tab_publish) : entity.getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setVisibility(textVisible || entity.isPublish() ? VISIBLE : GONE);
        }
    }
}
