/*
 * Binds the item_pai_friend_head layout: a RelativeLayout root holding a CyclePaiViewPager and a
 * CircleIndicator. bind finds the pager first and then the indicator, failing on the first one
 * that is absent. It then hands the root to the constructor twice, once as rootView and once as
 * container.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qianfanyun.base.wedgit.CircleIndicator;
import com.braveren.forum.R;
import com.braveren.forum.wedgit.CyclePaiViewPager;

public final class ItemPaiFriendHeadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleIndicator indicatorDefault;

  @NonNull
  public final CyclePaiViewPager cycleViewpager;

  /**
   * The parameters come in a different order from the fields (root, pager, indicator, container),
   * so callers must pass them positionally in this order.
   */
  public ItemPaiFriendHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull CyclePaiViewPager cycleViewpager, @NonNull CircleIndicator indicatorDefault,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.indicatorDefault = indicatorDefault;
    this.cycleViewpager = cycleViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaiFriendHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiFriendHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pai_friend_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaiFriendHeadBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below the root, so both views must be descendants of it.
    missingId: {
      id = R.id.cycleViewpager;
      CyclePaiViewPager cycleViewpager = ViewBindings.findChildViewById(rootView, id);
      if (cycleViewpager == null) {
        break missingId;
      }

      id = R.id.indicator_default;
      CircleIndicator indicatorDefault = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDefault == null) {
        break missingId;
      }

      // container is not looked up by id. It is the root itself, so in a binding made by bind,
      // rootView and container always refer to the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemPaiFriendHeadBinding(container, cycleViewpager, indicatorDefault, container);
    }
    // id still holds the id of the lookup that failed. For example, it is R.id.indicator_default
    // if the pager was found but the indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
