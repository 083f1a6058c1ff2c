/*
 * Wraps the skeleton_online_retail_offer_condition_item layout and exposes only its LinearLayout
 * root through getRoot; inflate and bind perform no child lookups, so no id can be reported
 * missing.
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

public final class SkeletonOnlineRetailOfferConditionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonOnlineRetailOfferConditionItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonOnlineRetailOfferConditionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOnlineRetailOfferConditionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns the item's own root. It is added to
    // parent afterwards only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.skeleton_online_retail_offer_condition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOnlineRetailOfferConditionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonOnlineRetailOfferConditionItemBinding((LinearLayout) rootView);
  }
}
