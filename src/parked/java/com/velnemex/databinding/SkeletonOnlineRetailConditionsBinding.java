/*
 * Wraps the skeleton_online_retail_conditions layout, whose only exposed view is its LinearLayout
 * root; no children are looked up, so binding cannot fail for a missing id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

public final class SkeletonOnlineRetailConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonOnlineRetailConditionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonOnlineRetailConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOnlineRetailConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_online_retail_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOnlineRetailConditionsBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only input rejected here, reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails at this cast with a ClassCastException.
    return new SkeletonOnlineRetailConditionsBinding((LinearLayout) rootView);
  }
}
