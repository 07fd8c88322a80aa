/*
 * Binds the views of the item_pai_detail_video_list layout to typed final fields, so callers can
 * reach them without their own findViewById calls. Callers get an instance from either inflate
 * method or from bind. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind resolves each required child id in turn and passes the results to the constructor.
 * The instance only holds references into that one tree, so it stays tied to the root returned by
 * getRoot. If any required id is absent, bind throws rather than returning a partial binding.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.braveren.forum.R;
import com.braveren.forum.wedgit.Button.VariableStateButton;
import com.braveren.forum.wedgit.VideoLikeView;
import com.braveren.forum.wedgit.video.ExpandTextView;

public final class ItemPaiDetailVideoListBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. bind casts the view it receives to
   * ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VariableStateButton btnFollow;

  @NonNull
  public final VariableStateButton btnFollowBg;

  @NonNull
  public final ImageView caAvatar;

  @NonNull
  public final ConstraintLayout clDecor;

  @NonNull
  public final TextView durationListPlayer;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView imvGift;

  @NonNull
  public final ImageView imvLike;

  @NonNull
  public final ImageView imvPlay;

  @NonNull
  public final ImageView imvRedPacket;

  @NonNull
  public final ImageView imvReply;

  @NonNull
  public final RelativeLayout imvShare;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutOptionListPlayer;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView llSaySomething;

  @NonNull
  public final RLinearLayout llSpeed;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout pileLayout;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView rvRewardListPlayer;

  @NonNull
  public final ImageView sdvCover;

  @NonNull
  public final AppCompatSeekBar seekListPlayer;

  @NonNull
  public final View spaceVideoList;

  /**
   * Per ViewStub's documented behaviour, once a stub is inflated it removes itself from the
   * hierarchy and its layout takes its place, so after that this field and the two stub fields
   * below point at detached stubs.
   */
  @NonNull
  public final ViewStub stubInterceptor;

  @NonNull
  public final ViewStub stubLikeHint;

  @NonNull
  public final ViewStub stubScrollHint;

  @NonNull
  public final ExpandTextView tvContent;

  @NonNull
  public final TextView tvIpAddress;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final RTextView tvLocation;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final VideoLikeView videoLikeView;

  @NonNull
  public final AliyunRenderView videoView;

  /**
   * Stores each view as given, with no checks. Only bind ensures that none is null, so a direct
   * caller must supply all 38 child views plus the root from the same inflated tree.
   */
  public ItemPaiDetailVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull VariableStateButton btnFollow, @NonNull VariableStateButton btnFollowBg,
      @NonNull ImageView caAvatar, @NonNull ConstraintLayout clDecor,
      @NonNull TextView durationListPlayer, @NonNull FrameLayout flVideoContainer,
      @NonNull ImageView imvGift, @NonNull ImageView imvLike, @NonNull ImageView imvPlay,
      @NonNull ImageView imvRedPacket, @NonNull ImageView imvReply,
      @NonNull RelativeLayout imvShare, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayout layoutOptionListPlayer, @NonNull RelativeLayout llBottom,
      @NonNull LinearLayout llInfo, @NonNull TextView llSaySomething, @NonNull RLinearLayout llSpeed,
      @NonNull LinearLayout llTopic, @NonNull LinearLayout pileLayout,
      @NonNull ProgressBar progressBarLoading, @NonNull RecyclerView rvRewardListPlayer,
      @NonNull ImageView sdvCover, @NonNull AppCompatSeekBar seekListPlayer,
      @NonNull View spaceVideoList, @NonNull ViewStub stubInterceptor,
      @NonNull ViewStub stubLikeHint, @NonNull ViewStub stubScrollHint,
      @NonNull ExpandTextView tvContent, @NonNull TextView tvIpAddress,
      @NonNull TextView tvLikeNum, @NonNull RTextView tvLocation, @NonNull TextView tvReplyNum,
      @NonNull TextView tvSpeed, @NonNull TextView tvTopic, @NonNull TextView tvUsername,
      @NonNull VideoLikeView videoLikeView, @NonNull AliyunRenderView videoView) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnFollowBg = btnFollowBg;
    this.caAvatar = caAvatar;
    this.clDecor = clDecor;
    this.durationListPlayer = durationListPlayer;
    this.flVideoContainer = flVideoContainer;
    this.imvGift = imvGift;
    this.imvLike = imvLike;
    this.imvPlay = imvPlay;
    this.imvRedPacket = imvRedPacket;
    this.imvReply = imvReply;
    this.imvShare = imvShare;
    this.layoutBottom = layoutBottom;
    this.layoutOptionListPlayer = layoutOptionListPlayer;
    this.llBottom = llBottom;
    this.llInfo = llInfo;
    this.llSaySomething = llSaySomething;
    this.llSpeed = llSpeed;
    this.llTopic = llTopic;
    this.pileLayout = pileLayout;
    this.progressBarLoading = progressBarLoading;
    this.rvRewardListPlayer = rvRewardListPlayer;
    this.sdvCover = sdvCover;
    this.seekListPlayer = seekListPlayer;
    this.spaceVideoList = spaceVideoList;
    this.stubInterceptor = stubInterceptor;
    this.stubLikeHint = stubLikeHint;
    this.stubScrollHint = stubScrollHint;
    this.tvContent = tvContent;
    this.tvIpAddress = tvIpAddress;
    this.tvLikeNum = tvLikeNum;
    this.tvLocation = tvLocation;
    this.tvReplyNum = tvReplyNum;
    this.tvSpeed = tvSpeed;
    this.tvTopic = tvTopic;
    this.tvUsername = tvUsername;
    this.videoLikeView = videoLikeView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, already typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemPaiDetailVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate LayoutParams from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaiDetailVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams. Attachment is
    // always false here and is done by hand below, so root is the layout's own top view and never
    // the parent.
    View root = inflater.inflate(R.layout.item_pai_detail_video_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout lacking any required id fails with the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ItemPaiDetailVideoListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path.
    // Leaving the block normally is impossible, because its last statement returns.
    missingId: {
      id = R.id.btn_follow;
      // findChildViewById searches the views below rootView and returns null when nothing matches.
      // The result is cast to the declared type through generic inference, so a view of another
      // class under this id throws ClassCastException.
      VariableStateButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_follow_bg;
      VariableStateButton btnFollowBg = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowBg == null) {
        break missingId;
      }

      id = R.id.ca_avatar;
      ImageView caAvatar = ViewBindings.findChildViewById(rootView, id);
      if (caAvatar == null) {
        break missingId;
      }

      id = R.id.cl_decor;
      ConstraintLayout clDecor = ViewBindings.findChildViewById(rootView, id);
      if (clDecor == null) {
        break missingId;
      }

      id = R.id.duration_list_player;
      TextView durationListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (durationListPlayer == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.imv_gift;
      ImageView imvGift = ViewBindings.findChildViewById(rootView, id);
      if (imvGift == null) {
        break missingId;
      }

      id = R.id.imv_like;
      ImageView imvLike = ViewBindings.findChildViewById(rootView, id);
      if (imvLike == null) {
        break missingId;
      }

      id = R.id.imv_play;
      ImageView imvPlay = ViewBindings.findChildViewById(rootView, id);
      if (imvPlay == null) {
        break missingId;
      }

      id = R.id.imv_red_packet;
      ImageView imvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (imvRedPacket == null) {
        break missingId;
      }

      id = R.id.imv_reply;
      ImageView imvReply = ViewBindings.findChildViewById(rootView, id);
      if (imvReply == null) {
        break missingId;
      }

      id = R.id.imv_share;
      RelativeLayout imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_option_list_player;
      LinearLayout layoutOptionListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionListPlayer == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_say_something;
      TextView llSaySomething = ViewBindings.findChildViewById(rootView, id);
      if (llSaySomething == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      RLinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.pileLayout;
      LinearLayout pileLayout = ViewBindings.findChildViewById(rootView, id);
      if (pileLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.rv_reward_list_player;
      RecyclerView rvRewardListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardListPlayer == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      ImageView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.seek_list_player;
      AppCompatSeekBar seekListPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekListPlayer == null) {
        break missingId;
      }

      id = R.id.space_video_list;
      View spaceVideoList = ViewBindings.findChildViewById(rootView, id);
      if (spaceVideoList == null) {
        break missingId;
      }

      id = R.id.stub_interceptor;
      ViewStub stubInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (stubInterceptor == null) {
        break missingId;
      }

      id = R.id.stub_like_hint;
      ViewStub stubLikeHint = ViewBindings.findChildViewById(rootView, id);
      if (stubLikeHint == null) {
        break missingId;
      }

      id = R.id.stub_scroll_hint;
      ViewStub stubScrollHint = ViewBindings.findChildViewById(rootView, id);
      if (stubScrollHint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_location;
      RTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.videoLikeView;
      VideoLikeView videoLikeView = ViewBindings.findChildViewById(rootView, id);
      if (videoLikeView == null) {
        break missingId;
      }

      id = R.id.videoView;
      AliyunRenderView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeeded. The cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new ItemPaiDetailVideoListBinding((ConstraintLayout) rootView, btnFollow, btnFollowBg,
          caAvatar, clDecor, durationListPlayer, flVideoContainer, imvGift, imvLike, imvPlay,
          imvRedPacket, imvReply, imvShare, layoutBottom, layoutOptionListPlayer, llBottom, llInfo,
          llSaySomething, llSpeed, llTopic, pileLayout, progressBarLoading, rvRewardListPlayer,
          sdvCover, seekListPlayer, spaceVideoList, stubInterceptor, stubLikeHint, stubScrollHint,
          tvContent, tvIpAddress, tvLikeNum, tvLocation, tvReplyNum, tvSpeed, tvTopic, tvUsername,
          videoLikeView, videoView);
    }
    // Example: if the first 37 views are found but videoView is not, id is R.id.videoView here.
    // getResourceName then turns it into a name of the form package:id/videoView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding returned by bind never has a null field,
    // matching the @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
