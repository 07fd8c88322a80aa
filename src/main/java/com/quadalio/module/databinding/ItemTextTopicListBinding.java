/*
 * Binds the text-topic list item, a LinearLayout holding a header view and a RecyclerView, to
 * typed final references. inflate creates the view tree and passes its root to bind, which looks
 * up both children in order and throws naming the first absent one. The result exposes both
 * children as public fields alongside getRoot.
 */
package com.quadalio.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.module.R;
import com.quadalio.module.commonview.moduletopview.ClassicModuleTopView;

public final class ItemTextTopicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvItemAbovePicture;

  @NonNull
  public final ClassicModuleTopView topViewItemAbovePicture;

  public ItemTextTopicListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvItemAbovePicture,
      @NonNull ClassicModuleTopView topViewItemAbovePicture) {
    this.rootView = rootView;
    this.rvItemAbovePicture = rvItemAbovePicture;
    this.topViewItemAbovePicture = topViewItemAbovePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps bind working on the
    // layout's own root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_text_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTopicListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both children are missing only
      // rv_item_above_picture appears in the error.
      id = R.id.rv_item_above_picture;
      RecyclerView rvItemAbovePicture = ViewBindings.findChildViewById(rootView, id);
      if (rvItemAbovePicture == null) {
        break missingId;
      }

      id = R.id.topView_item_above_picture;
      ClassicModuleTopView topViewItemAbovePicture = ViewBindings.findChildViewById(rootView, id);
      if (topViewItemAbovePicture == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; inflating a different root type fails here with
      // ClassCastException after both lookups succeed.
      return new ItemTextTopicListBinding((LinearLayout) rootView, rvItemAbovePicture,
          topViewItemAbovePicture);
    }
    // id still holds the value set before the failed lookup, so the resource name matches the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
