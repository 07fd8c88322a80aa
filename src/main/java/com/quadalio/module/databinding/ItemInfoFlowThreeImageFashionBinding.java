/*
 * Turns an inflated three-image info-flow item into one object holding typed references to its
 * images, GIF badges, image-count text, image containers and three included sub-layouts, so
 * callers never search the tree by id themselves. Both inflate overloads end in bind, which walks
 * the required children once in a fixed order and throws with the resource name of the first one
 * absent. Each included sub-layout is wrapped in its own binding before the holder is built, and
 * getRoot returns the same RelativeLayout that bind cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.module.R;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.wangjing.base.databinding.InfoFlowBottomLeftBinding;
import com.wangjing.base.databinding.InfoFlowBottomRightBinding;
import com.wangjing.base.databinding.InfoFlowTitleBinding;

/**
 * Every field is final and set once by the constructor, so a binding reflects the tree as it stood
 * when bind ran; a view swapped in later under the same id is not seen through these fields.
 */
public final class ItemInfoFlowThreeImageFashionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RImageView iconGifFirst;

  @NonNull
  public final RImageView iconGifSecond;

  @NonNull
  public final RImageView iconGifThird;

  @NonNull
  public final RImageView imageFirst;

  /**
   * Unlike the first and third images, this one is typed as a plain ImageView, so
   * RImageView-specific calls on it need a cast.
   */
  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final RImageView imageThird;

  /**
   * Nested binding for an included layout; the inner views of that layout are reached through this
   * object, not by looking up ids on rootView.
   */
  @NonNull
  public final InfoFlowBottomLeftBinding layoutBottomLeft;

  @NonNull
  public final InfoFlowBottomRightBinding layoutBottomRight;

  @NonNull
  public final InfoFlowTitleBinding layoutTitle;

  @NonNull
  public final ConstraintLayout llImage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView tvImageNum;

  public ItemInfoFlowThreeImageFashionBinding(@NonNull RelativeLayout rootView,
      @NonNull RImageView iconGifFirst, @NonNull RImageView iconGifSecond,
      @NonNull RImageView iconGifThird, @NonNull RImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull RImageView imageThird,
      @NonNull InfoFlowBottomLeftBinding layoutBottomLeft,
      @NonNull InfoFlowBottomRightBinding layoutBottomRight,
      @NonNull InfoFlowTitleBinding layoutTitle, @NonNull ConstraintLayout llImage,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull TextView tvImageNum) {
    this.rootView = rootView;
    this.iconGifFirst = iconGifFirst;
    this.iconGifSecond = iconGifSecond;
    this.iconGifThird = iconGifThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutBottomLeft = layoutBottomLeft;
    this.layoutBottomRight = layoutBottomRight;
    this.layoutTitle = layoutTitle;
    this.llImage = llImage;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.tvImageNum = tvImageNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoFlowThreeImageFashionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, so inside a
    // list or other parent the three-argument form is the one to use.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowThreeImageFashionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done by hand below, so the
    // parent can still supply layout params while bind receives the layout's own root rather than
    // the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_info_flow_three_image_fashion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowThreeImageFashionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    missingId: {
      // Setting id before each lookup means that whenever a break happens, id still holds the view
      // just searched, which the code after the block turns into a readable name.
      id = R.id.icon_gif_first;
      RImageView iconGifFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconGifFirst == null) {
        break missingId;
      }

      id = R.id.icon_gif_second;
      RImageView iconGifSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconGifSecond == null) {
        break missingId;
      }

      id = R.id.icon_gif_third;
      RImageView iconGifThird = ViewBindings.findChildViewById(rootView, id);
      if (iconGifThird == null) {
        break missingId;
      }

      id = R.id.image_first;
      RImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      RImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.layout_bottom_left;
      View layoutBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomLeft == null) {
        break missingId;
      }
      // The found container view is handed to the included layout's own binding class, so its
      // inner views are resolved there rather than by this method's lookups.
      InfoFlowBottomLeftBinding binding_layoutBottomLeft = InfoFlowBottomLeftBinding.bind(layoutBottomLeft);

      id = R.id.layout_bottom_right;
      View layoutBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomRight == null) {
        break missingId;
      }
      InfoFlowBottomRightBinding binding_layoutBottomRight = InfoFlowBottomRightBinding.bind(layoutBottomRight);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      InfoFlowTitleBinding binding_layoutTitle = InfoFlowTitleBinding.bind(layoutTitle);

      id = R.id.ll_image;
      ConstraintLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.tv_image_num;
      TextView tvImageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImageNum == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast needs a RelativeLayout root, and
      // any other root type fails with ClassCastException.
      return new ItemInfoFlowThreeImageFashionBinding((RelativeLayout) rootView, iconGifFirst,
          iconGifSecond, iconGifThird, imageFirst, imageSecond, imageThird, binding_layoutBottomLeft,
          binding_layoutBottomRight, binding_layoutTitle, llImage, rl1, rl2, rl3,
          tvImageNum);
    }
    // Reached only through a break; getResourceName converts the numeric id into the
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names a single view, the first missing in lookup order, even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
