/*
 * Binds the item_pai_friend_meet layout: a LinearLayout root with one required ImageView child,
 * which bind resolves after inflate builds the tree.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveren.forum.R;

public final class ItemPaiFriendMeetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaiFriendMeet;

  public ItemPaiFriendMeetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPaiFriendMeet) {
    this.rootView = rootView;
    this.ivPaiFriendMeet = ivPaiFriendMeet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaiFriendMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiFriendMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_pai_friend_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaiFriendMeetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup. If no view below the root has this id, control breaks to the
      // exception below, whose message names iv_pai_friend_meet.
      id = R.id.iv_pai_friend_meet;
      ImageView ivPaiFriendMeet = ViewBindings.findChildViewById(rootView, id);
      if (ivPaiFriendMeet == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ItemPaiFriendMeetBinding((LinearLayout) rootView, ivPaiFriendMeet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
