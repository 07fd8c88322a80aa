/*
 * Turns the channel tab editing window's layout into typed references under a FrameLayout root.
 * inflate loads the layout and passes its root to bind, which checks each view in turn and refuses
 * to build a binding if any is absent.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveren.forum.R;

public final class LayoutChannelTabEditWindowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final GridLayout myTabs;

  @NonNull
  public final GridLayout otherTabs;

  @NonNull
  public final LinearLayout panel;

  public LayoutChannelTabEditWindowBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull GridLayout myTabs, @NonNull GridLayout otherTabs, @NonNull LinearLayout panel) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.myTabs = myTabs;
    this.otherTabs = otherTabs;
    this.panel = panel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelTabEditWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelTabEditWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent lends only layout
    // parameters, and addView below does the attaching, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_channel_tab_edit_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelTabEditWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's ID; e.g. with my_tabs absent, other_tabs and panel are not searched and the
    // message names my_tabs.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.my_tabs;
      GridLayout myTabs = ViewBindings.findChildViewById(rootView, id);
      if (myTabs == null) {
        break missingId;
      }

      id = R.id.other_tabs;
      GridLayout otherTabs = ViewBindings.findChildViewById(rootView, id);
      if (otherTabs == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // myTabs and otherTabs share a type, so only their IDs keep them apart; the root cast fails
      // if the root is not a FrameLayout.
      return new LayoutChannelTabEditWindowBinding((FrameLayout) rootView, closeButton, myTabs, otherTabs, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
