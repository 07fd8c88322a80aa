/*
 * Wraps the item_pai_detail_video_pile layout, whose root ImageView is the only view bound.
 * inflate builds it and passes it to bind, which checks for null and casts it.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braveren.forum.R;

public final class ItemPaiDetailVideoPileBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public ItemPaiDetailVideoPileBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaiDetailVideoPileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiDetailVideoPileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_pai_detail_video_pile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaiDetailVideoPileBinding bind(@NonNull View rootView) {
    // With no child ids to look up, failure can come only from this null check or from the cast
    // below, which throws ClassCastException if the root is not an ImageView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPaiDetailVideoPileBinding((ImageView) rootView);
  }
}
