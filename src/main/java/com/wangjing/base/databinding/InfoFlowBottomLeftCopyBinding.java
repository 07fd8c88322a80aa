/*
 * Wraps an inflated layout whose root is a LinearLayout; the same root is exposed through the
 * rootView field and getRoot.
 */
package com.wangjing.base.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoFlowBottomLeftCopyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public InfoFlowBottomLeftCopyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFlowBottomLeftCopyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a LinearLayout; a null view is
    // rejected first with NullPointerException.
    return new InfoFlowBottomLeftCopyBinding((LinearLayout) rootView);
  }
}
