/*
 * Wraps the activity_empty layout, whose root FrameLayout is also its only named view, so the
 * binding exposes that one view as both root and activityEmptyContainer.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;

/**
 * A view binding for "activity_empty.xml" in "res/layout".
 */
public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityEmptyContainer;

  private ActivityEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityEmptyContainer) {
    this.rootView = rootView;
    this.activityEmptyContainer = activityEmptyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view keeps the returned root as the inflated
    // view rather than the parent; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with a ClassCastException.
    FrameLayout activityEmptyContainer = (FrameLayout) rootView;

    return new ActivityEmptyBinding((FrameLayout) rootView, activityEmptyContainer);
  }
}
