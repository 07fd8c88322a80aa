/*
 * Binds the small-picture card layout, a FrameLayout with two images and three text views, to
 * typed final references. The single-argument inflate delegates to the three-argument one, which
 * inflates without attaching and hands the root to bind. bind must find every child or it throws
 * naming the first missing one in lookup order, and the returned holder exposes the children as
 * public fields beside getRoot.
 */
package com.quadalio.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.module.R;

public final class ItemSmallPicCardLeftBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivMain;

  /**
   * ivSubscript and tvSubscript are looked up separately, and bind requires both to exist in the
   * tree whatever their visibility.
   */
  @NonNull
  public final ImageView ivSubscript;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubscript;

  @NonNull
  public final TextView tvTitle;

  public ItemSmallPicCardLeftBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMain,
      @NonNull ImageView ivSubscript, @NonNull TextView tvDescription,
      @NonNull TextView tvSubscript, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.ivSubscript = ivSubscript;
    this.tvDescription = tvDescription;
    this.tvSubscript = tvSubscript;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallPicCardLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallPicCardLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView after inflation keeps bind working on the card's own FrameLayout root
    // instead of the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_small_pic_card_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallPicCardLeftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing ends the block with its id.
    int id;
    missingId: {
      // Lookups run in field order, not layout order: iv_main is tried first and tv_title last,
      // which decides which id the error reports.
      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_subscript;
      ImageView ivSubscript = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscript == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_subscript;
      TextView tvSubscript = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscript == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a different root type fails with ClassCastException
      // after all five lookups succeed.
      return new ItemSmallPicCardLeftBinding((FrameLayout) rootView, ivMain, ivSubscript,
          tvDescription, tvSubscript, tvTitle);
    }
    // Reached only when a lookup returned null; getResourceName turns the id into package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
