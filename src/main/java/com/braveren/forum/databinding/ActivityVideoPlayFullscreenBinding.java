/*
 * Turns the fullscreen video layout into typed view references, from playback controls and a seek
 * bar to the render view itself. inflate loads the layout and passes its root to bind, which
 * searches for nine views in a fixed order and builds the binding only when every one is present.
 * An absent view stops the search and raises an exception naming that view, so bind never returns
 * a binding with a null field.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveren.forum.R;
import com.qianfanyun.base.wedgit.CircleProgressView;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;

public final class ActivityVideoPlayFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backVideoFullscreen;

  @NonNull
  public final LinearLayout bottomLayoutVideoFullscreen;

  @NonNull
  public final ImageView coverVideoFullscreen;

  @NonNull
  public final ImageView playVideoFullscreen;

  @NonNull
  public final CircleProgressView progressVideoFullscreen;

  @NonNull
  public final ImageView rotateVideoFullscreen;

  @NonNull
  public final SeekBar seekbarVideoFullscreen;

  @NonNull
  public final TextView timeVideoFullscreen;

  @NonNull
  public final AliyunRenderView videoviewVideoFullscreen;

  /**
   * The constructor only stores its arguments and checks nothing, so the non-null guarantee comes
   * from bind rather than from here.
   */
  public ActivityVideoPlayFullscreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView backVideoFullscreen, @NonNull LinearLayout bottomLayoutVideoFullscreen, @NonNull ImageView coverVideoFullscreen, @NonNull ImageView playVideoFullscreen, @NonNull CircleProgressView progressVideoFullscreen, @NonNull ImageView rotateVideoFullscreen, @NonNull SeekBar seekbarVideoFullscreen, @NonNull TextView timeVideoFullscreen, @NonNull AliyunRenderView videoviewVideoFullscreen) {
    this.rootView = rootView;
    this.backVideoFullscreen = backVideoFullscreen;
    this.bottomLayoutVideoFullscreen = bottomLayoutVideoFullscreen;
    this.coverVideoFullscreen = coverVideoFullscreen;
    this.playVideoFullscreen = playVideoFullscreen;
    this.progressVideoFullscreen = progressVideoFullscreen;
    this.rotateVideoFullscreen = rotateVideoFullscreen;
    this.seekbarVideoFullscreen = seekbarVideoFullscreen;
    this.timeVideoFullscreen = timeVideoFullscreen;
    this.videoviewVideoFullscreen = videoviewVideoFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout passed in, typed as FrameLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to generate layout parameters from, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent; the
    // separate addView below attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_play_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first absent view in
    // this order; for example, if both the cover and the seek bar are absent, only
    // cover_video_fullscreen is reported, because the search stops there.
    missingId: {
      id = R.id.back_video_fullscreen;
      ImageView backVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (backVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.bottom_layout_video_fullscreen;
      LinearLayout bottomLayoutVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.cover_video_fullscreen;
      ImageView coverVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (coverVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.play_video_fullscreen;
      ImageView playVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (playVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.progress_video_fullscreen;
      CircleProgressView progressVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (progressVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.rotate_video_fullscreen;
      ImageView rotateVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (rotateVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.seekbar_video_fullscreen;
      SeekBar seekbarVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.time_video_fullscreen;
      TextView timeVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (timeVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.videoview_video_fullscreen;
      AliyunRenderView videoviewVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (videoviewVideoFullscreen == null) {
        break missingId;
      }

      // Reached only when all nine lookups found views; the root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new ActivityVideoPlayFullscreenBinding((FrameLayout) rootView, backVideoFullscreen, bottomLayoutVideoFullscreen, coverVideoFullscreen, playVideoFullscreen, progressVideoFullscreen, rotateVideoFullscreen, seekbarVideoFullscreen, timeVideoFullscreen, videoviewVideoFullscreen);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
