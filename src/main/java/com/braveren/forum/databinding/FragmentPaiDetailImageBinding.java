/*
 * Turns the fragment_pai_detail_image layout into one object holding 33 typed child views plus the
 * LinearLayout root. Inflating goes through bind, and bind resolves every child by id in a fixed
 * order, stopping at the first one it cannot find. The constructor does no checking of its own; it
 * trusts its caller to pass non-null views, which bind guarantees. Callers then reach views
 * through the public final fields instead of repeated findViewById calls.
 */
package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qianfanyun.base.wedgit.LayerIconsAvatar;
import com.qianfanyun.base.wedgit.UserLevelLayout;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.braveren.forum.R;
import com.braveren.forum.wedgit.PostAwardTip;

public final class FragmentPaiDetailImageBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind casts the view it receives to LinearLayout,
   * so the layout file must keep a LinearLayout at its root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RelativeLayout btnFinish;

  @NonNull
  public final LayerIconsAvatar caAvatar;

  @NonNull
  public final ImageView imvComment;

  @NonNull
  public final ImageView imvLike;

  @NonNull
  public final ImageView imvRedPacket;

  @NonNull
  public final ImageView imvShareNew;

  @NonNull
  public final LinearLayout linPoiDetailBottom;

  @NonNull
  public final LinearLayout llRightWidget;

  @NonNull
  public final LinearLayout llWriteComment;

  @NonNull
  public final RelativeLayout paiComment;

  @NonNull
  public final TextView paiCommentNum;

  @NonNull
  public final ImageView paiImageShare;

  @NonNull
  public final RelativeLayout paiShare;

  @NonNull
  public final ImageView paiWriteComment;

  @NonNull
  public final TextView paiZanNum;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlPaiDetailLike;

  @NonNull
  public final RelativeLayout rlRedPacket;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final PostAwardTip shareTip;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RTextView tvFollowUser;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPublishStatus;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UserLevelLayout userLevel;

  /**
   * Typed only as View, so any view class carrying the v_status_bar id passes the lookup and the
   * assignment.
   */
  @NonNull
  public final View vStatusBar;

  /**
   * A ViewStub removes itself from the hierarchy once it is inflated, so this field keeps pointing
   * at the stub rather than at the view that replaces it.
   */
  @NonNull
  public final ViewStub vbTransparent;

  /**
   * Parameters are taken in alphabetical order of field name after rootView, matching the argument
   * order in bind; swapping two parameters of the same type would compile and silently bind the
   * wrong views.
   */
  public FragmentPaiDetailImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull RelativeLayout btnFinish,
      @NonNull LayerIconsAvatar caAvatar, @NonNull ImageView imvComment,
      @NonNull ImageView imvLike, @NonNull ImageView imvRedPacket, @NonNull ImageView imvShareNew,
      @NonNull LinearLayout linPoiDetailBottom, @NonNull LinearLayout llRightWidget,
      @NonNull LinearLayout llWriteComment, @NonNull RelativeLayout paiComment,
      @NonNull TextView paiCommentNum, @NonNull ImageView paiImageShare,
      @NonNull RelativeLayout paiShare, @NonNull ImageView paiWriteComment,
      @NonNull TextView paiZanNum, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlPaiDetailLike,
      @NonNull RelativeLayout rlRedPacket, @NonNull RelativeLayout rlShare,
      @NonNull PostAwardTip shareTip, @NonNull SwipeRefreshLayout swiperefreshlayout,
      @NonNull Toolbar toolbar, @NonNull RTextView tvFollowUser, @NonNull TextView tvName,
      @NonNull TextView tvPublishStatus, @NonNull TextView tvSignature, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull UserLevelLayout userLevel, @NonNull View vStatusBar,
      @NonNull ViewStub vbTransparent) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnFinish = btnFinish;
    this.caAvatar = caAvatar;
    this.imvComment = imvComment;
    this.imvLike = imvLike;
    this.imvRedPacket = imvRedPacket;
    this.imvShareNew = imvShareNew;
    this.linPoiDetailBottom = linPoiDetailBottom;
    this.llRightWidget = llRightWidget;
    this.llWriteComment = llWriteComment;
    this.paiComment = paiComment;
    this.paiCommentNum = paiCommentNum;
    this.paiImageShare = paiImageShare;
    this.paiShare = paiShare;
    this.paiWriteComment = paiWriteComment;
    this.paiZanNum = paiZanNum;
    this.recyclerView = recyclerView;
    this.rlFinish = rlFinish;
    this.rlPaiDetailLike = rlPaiDetailLike;
    this.rlRedPacket = rlRedPacket;
    this.rlShare = rlShare;
    this.shareTip = shareTip;
    this.swiperefreshlayout = swiperefreshlayout;
    this.toolbar = toolbar;
    this.tvFollowUser = tvFollowUser;
    this.tvName = tvName;
    this.tvPublishStatus = tvPublishStatus;
    this.tvSignature = tvSignature;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.userLevel = userLevel;
    this.vStatusBar = vStatusBar;
    this.vbTransparent = vbTransparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaiDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so XML layout params on the root are not applied until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; a given parent only shapes the root's layout
    // params. Attaching happens in the next step, which throws if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_pai_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiDetailImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is overwritten
    // just before each search, so after a break it names exactly the view that was missing. Later
    // views are never searched, so only the first gap is reported.
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that has this id but is not a FrameLayout throws a ClassCastException instead of
      // reaching the null check.
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Field names are the camel-cased form of the snake_case ids, here btn_finish to btnFinish;
      // an id renamed in the layout must change here too or bind reports it as missing.
      id = R.id.btn_finish;
      RelativeLayout btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.ca_avatar;
      LayerIconsAvatar caAvatar = ViewBindings.findChildViewById(rootView, id);
      if (caAvatar == null) {
        break missingId;
      }

      id = R.id.imv_comment;
      ImageView imvComment = ViewBindings.findChildViewById(rootView, id);
      if (imvComment == null) {
        break missingId;
      }

      id = R.id.imv_like;
      ImageView imvLike = ViewBindings.findChildViewById(rootView, id);
      if (imvLike == null) {
        break missingId;
      }

      id = R.id.imv_red_packet;
      ImageView imvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (imvRedPacket == null) {
        break missingId;
      }

      id = R.id.imv_share_new;
      ImageView imvShareNew = ViewBindings.findChildViewById(rootView, id);
      if (imvShareNew == null) {
        break missingId;
      }

      id = R.id.lin_poi_detail_bottom;
      LinearLayout linPoiDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (linPoiDetailBottom == null) {
        break missingId;
      }

      id = R.id.ll_right_widget;
      LinearLayout llRightWidget = ViewBindings.findChildViewById(rootView, id);
      if (llRightWidget == null) {
        break missingId;
      }

      id = R.id.ll_write_comment;
      LinearLayout llWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (llWriteComment == null) {
        break missingId;
      }

      id = R.id.pai_comment;
      RelativeLayout paiComment = ViewBindings.findChildViewById(rootView, id);
      if (paiComment == null) {
        break missingId;
      }

      id = R.id.pai_comment_num;
      TextView paiCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (paiCommentNum == null) {
        break missingId;
      }

      id = R.id.pai_image_share;
      ImageView paiImageShare = ViewBindings.findChildViewById(rootView, id);
      if (paiImageShare == null) {
        break missingId;
      }

      id = R.id.pai_share;
      RelativeLayout paiShare = ViewBindings.findChildViewById(rootView, id);
      if (paiShare == null) {
        break missingId;
      }

      id = R.id.pai_write_comment;
      ImageView paiWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (paiWriteComment == null) {
        break missingId;
      }

      id = R.id.pai_zan_num;
      TextView paiZanNum = ViewBindings.findChildViewById(rootView, id);
      if (paiZanNum == null) {
        break missingId;
      }

      // The id recyclerView is also looked up by the other pai bindings; the R constant is shared,
      // but each search only covers this binding's root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RelativeLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rl_pai_detail_like;
      RelativeLayout rlPaiDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (rlPaiDetailLike == null) {
        break missingId;
      }

      id = R.id.rl_red_packet;
      RelativeLayout rlRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacket == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.share_tip;
      PostAwardTip shareTip = ViewBindings.findChildViewById(rootView, id);
      if (shareTip == null) {
        break missingId;
      }

      // The lowercase field name mirrors an all-lowercase id, so it differs in case from the
      // swipeRefreshLayout fields used elsewhere in this package.
      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assigned as an RTextView, so a plain TextView left under tv_follow_user would fail the
      // cast here rather than returning null.
      id = R.id.tv_follow_user;
      RTextView tvFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUser == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_publish_status;
      TextView tvPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishStatus == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_level;
      UserLevelLayout userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // Only found while the stub is still in the tree; binding a root after the stub has been
      // inflated breaks out here and throws for vb_transparent.
      id = R.id.vb_transparent;
      ViewStub vbTransparent = ViewBindings.findChildViewById(rootView, id);
      if (vbTransparent == null) {
        break missingId;
      }

      // The root cast happens only after all 33 lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new FragmentPaiDetailImageBinding((LinearLayout) rootView, bannerContainer, btnFinish,
          caAvatar, imvComment, imvLike, imvRedPacket, imvShareNew, linPoiDetailBottom,
          llRightWidget, llWriteComment, paiComment, paiCommentNum, paiImageShare, paiShare,
          paiWriteComment, paiZanNum, recyclerView, rlFinish, rlPaiDetailLike, rlRedPacket, rlShare,
          shareTip, swiperefreshlayout, toolbar, tvFollowUser, tvName, tvPublishStatus, tvSignature,
          tvTips, tvTitle, userLevel, vStatusBar, vbTransparent);
    }
    // getResourceName gives the id's full name in package:type/entry form, which the message
    // carries; the exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
