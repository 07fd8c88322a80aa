/*
 * Binds the fragment_pai_detail_video layout, whose top view is a DragOutLayout, to typed fields
 * for its children. bind searches for seven children by id and takes the root itself as the
 * drag-out layout. Any missing child ends in an exception naming its id, and the inflate overloads
 * route through bind.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveren.forum.R;
import com.braveren.forum.wedgit.DragOutLayout;
import com.braveren.forum.wedgit.previewredpacket.CircleTaskProgress;

public final class FragmentPaiDetailVideoBinding implements ViewBinding {
  @NonNull
  public final DragOutLayout rootView;

  @NonNull
  public final CircleTaskProgress circleTaskProgress;

  /**
   * Never looked up by id; it is the root view itself, so no layout child needs to carry an id for
   * it.
   */
  @NonNull
  public final DragOutLayout dragOutLayout;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  public FragmentPaiDetailVideoBinding(@NonNull DragOutLayout rootView,
      @NonNull CircleTaskProgress circleTaskProgress, @NonNull DragOutLayout dragOutLayout,
      @NonNull FrameLayout flBack, @NonNull FrameLayout flContent, @NonNull FrameLayout flShare,
      @NonNull LinearLayout llTop, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.circleTaskProgress = circleTaskProgress;
    this.dragOutLayout = dragOutLayout;
    this.flBack = flBack;
    this.flContent = flContent;
    this.flShare = flShare;
    this.llTop = llTop;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public DragOutLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaiDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so attachToParent true requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_pai_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiDetailVideoBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for error reporting. circle_task_progress is searched first, so its
    // absence is reported even when the root has the wrong type, since the root cast only runs
    // after that lookup.
    missingId: {
      id = R.id.circle_task_progress;
      CircleTaskProgress circleTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleTaskProgress == null) {
        break missingId;
      }

      // Throws a ClassCastException right here if the layout root is not a DragOutLayout, before
      // fl_back and the later ids are searched.
      DragOutLayout dragOutLayout = (DragOutLayout) rootView;

      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The second cast repeats the one made for dragOutLayout and cannot fail once that one has
      // passed.
      return new FragmentPaiDetailVideoBinding((DragOutLayout) rootView, circleTaskProgress,
          dragOutLayout, flBack, flContent, flShare, llTop, progressbar, recyclerView, titleLayout);
    }
    // id still holds the last id that was searched, so the message names the first child that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
