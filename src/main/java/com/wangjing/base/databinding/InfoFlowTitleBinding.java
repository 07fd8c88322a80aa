/*
 * Wraps an inflated layout whose root is a single TextView, exposed through rootView and getRoot.
 */
package com.wangjing.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoFlowTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public InfoFlowTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFlowTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView; a null view
    // fails earlier with NullPointerException.
    return new InfoFlowTitleBinding((TextView) rootView);
  }
}
