package com.braveren.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveren.forum.R;

/**
 * Binds activity_about_us. Every view below must exist in the layout, and the root must be a
 * LinearLayout.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * All fields are non-null after bind; a missing view throws instead.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView extraInfoText;

  @NonNull
  public final TextView extraItem;

  @NonNull
  public final TextView introItem;

  @NonNull
  public final TextView privacyItem;

  @NonNull
  public final TextView agreementItem;

  @NonNull
  public final TextView feedbackItem;

  @NonNull
  public final TextView licenseItem;

  @NonNull
  public final TextView hiddenInfoText;

  @NonNull
  public final TextView hiddenDetailText;

  @NonNull
  public final TextView hiddenItem;

  @NonNull
  public final Button hiddenInfoButton;

  @NonNull
  public final TextView hiddenSwitchItem;

  @NonNull
  public final TextView copyrightText;

  /**
   * The argument order must match the call in bind.
   */
  public ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull ImageView logo, @NonNull TextView extraInfoText, @NonNull TextView extraItem, @NonNull TextView introItem, @NonNull TextView privacyItem, @NonNull TextView agreementItem, @NonNull TextView feedbackItem, @NonNull TextView licenseItem, @NonNull TextView hiddenInfoText, @NonNull TextView hiddenDetailText, @NonNull TextView hiddenItem, @NonNull Button hiddenInfoButton, @NonNull TextView hiddenSwitchItem, @NonNull TextView copyrightText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.logo = logo;
    this.extraInfoText = extraInfoText;
    this.extraItem = extraItem;
    this.introItem = introItem;
    this.privacyItem = privacyItem;
    this.agreementItem = agreementItem;
    this.feedbackItem = feedbackItem;
    this.licenseItem = licenseItem;
    this.hiddenInfoText = hiddenInfoText;
    this.hiddenDetailText = hiddenDetailText;
    this.hiddenItem = hiddenItem;
    this.hiddenInfoButton = hiddenInfoButton;
    this.hiddenSwitchItem = hiddenSwitchItem;
    this.copyrightText = copyrightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The layout root, the view to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the root is a view, not the parent.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    // Any missing view breaks out of this block to the exception below; the constructor is reached
    // only when all are found.
    missingId: {
      id = R.id.toolbar;
      // Searches only the children of rootView, not rootView itself.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.extraInfoText;
      TextView extraInfoText = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoText == null) {
        break missingId;
      }

      id = R.id.extraItem;
      TextView extraItem = ViewBindings.findChildViewById(rootView, id);
      if (extraItem == null) {
        break missingId;
      }

      id = R.id.introItem;
      TextView introItem = ViewBindings.findChildViewById(rootView, id);
      if (introItem == null) {
        break missingId;
      }

      id = R.id.privacyItem;
      TextView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.agreementItem;
      TextView agreementItem = ViewBindings.findChildViewById(rootView, id);
      if (agreementItem == null) {
        break missingId;
      }

      id = R.id.feedbackItem;
      TextView feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.licenseItem;
      TextView licenseItem = ViewBindings.findChildViewById(rootView, id);
      if (licenseItem == null) {
        break missingId;
      }

      id = R.id.hiddenInfoText;
      TextView hiddenInfoText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInfoText == null) {
        break missingId;
      }

      id = R.id.hiddenDetailText;
      TextView hiddenDetailText = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDetailText == null) {
        break missingId;
      }

      id = R.id.hiddenItem;
      TextView hiddenItem = ViewBindings.findChildViewById(rootView, id);
      if (hiddenItem == null) {
        break missingId;
      }

      id = R.id.hiddenInfoButton;
      Button hiddenInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInfoButton == null) {
        break missingId;
      }

      id = R.id.hiddenSwitchItem;
      TextView hiddenSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSwitchItem == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, toolbar, backButton, titleText, logo, extraInfoText, extraItem, introItem, privacyItem, agreementItem, feedbackItem, licenseItem, hiddenInfoText, hiddenDetailText, hiddenItem, hiddenInfoButton, hiddenSwitchItem, copyrightText);
    }
    // The message gives the full resource name, for example "Missing required view with ID:
    // com.braveren.forum:id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
