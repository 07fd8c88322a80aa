/*
 * Holds typed references to the views of the item_info_flow_one_image_fashion layout, whose root
 * is a RelativeLayout. inflate turns the layout resource into views and passes the root to bind.
 * bind resolves each required child by id, wraps the two included bottom layouts in
 * InfoFlowBottomLeftBinding and InfoFlowBottomRightBinding, and builds the binding. If any lookup
 * finds nothing, bind throws instead of returning.
 */
package com.quadalio.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quadalio.module.R;
import com.wangjing.base.databinding.InfoFlowBottomLeftBinding;
import com.wangjing.base.databinding.InfoFlowBottomRightBinding;

public final class ItemInfoFlowOneImageFashionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView iconGif;

  @NonNull
  public final ImageView imvPlay;

  /**
   * Binding of the included left bottom bar, using the plain bottom-left binding rather than the
   * Copy variant.
   */
  @NonNull
  public final InfoFlowBottomLeftBinding llBottom;

  @NonNull
  public final InfoFlowBottomRightBinding llBottomRight;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final ImageView sdvImage;

  @NonNull
  public final TextView tvImageNum;

  @NonNull
  public final TextView tvTitle;

  public ItemInfoFlowOneImageFashionBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView iconGif, @NonNull ImageView imvPlay,
      @NonNull InfoFlowBottomLeftBinding llBottom,
      @NonNull InfoFlowBottomRightBinding llBottomRight, @NonNull RelativeLayout rlImage,
      @NonNull ImageView sdvImage, @NonNull TextView tvImageNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconGif = iconGif;
    this.imvPlay = imvPlay;
    this.llBottom = llBottom;
    this.llBottomRight = llBottomRight;
    this.rlImage = rlImage;
    this.sdvImage = sdvImage;
    this.tvImageNum = tvImageNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoFlowOneImageFashionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowOneImageFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root, while the attach argument stays false; the
    // explicit addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_info_flow_one_image_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowOneImageFashionBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, and a failed lookup breaks out of the labeled
    // block. The code after the block then converts the last id written into a resource name for
    // the NullPointerException.
    missingId: {
      id = R.id.icon_gif;
      RoundedImageView iconGif = ViewBindings.findChildViewById(rootView, id);
      if (iconGif == null) {
        break missingId;
      }

      id = R.id.imv_play;
      ImageView imvPlay = ViewBindings.findChildViewById(rootView, id);
      if (imvPlay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      View llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }
      // Included layouts are stored as bindings made from the found view, not as plain views.
      InfoFlowBottomLeftBinding binding_llBottom = InfoFlowBottomLeftBinding.bind(llBottom);

      id = R.id.ll_bottom_right;
      View llBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRight == null) {
        break missingId;
      }
      InfoFlowBottomRightBinding binding_llBottomRight = InfoFlowBottomRightBinding.bind(llBottomRight);

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      ImageView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      TextView tvImageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new ItemInfoFlowOneImageFashionBinding((RelativeLayout) rootView, iconGif, imvPlay,
          binding_llBottom, binding_llBottomRight, rlImage, sdvImage, tvImageNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
