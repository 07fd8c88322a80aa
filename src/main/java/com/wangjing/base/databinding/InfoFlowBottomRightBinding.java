/*
 * Wraps an inflated layout whose root is a LinearLayout, giving typed access to that root through
 * rootView and getRoot.
 */
package com.wangjing.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoFlowBottomRightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public InfoFlowBottomRightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFlowBottomRightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout; a null view
    // fails earlier with NullPointerException.
    return new InfoFlowBottomRightBinding((LinearLayout) rootView);
  }
}
