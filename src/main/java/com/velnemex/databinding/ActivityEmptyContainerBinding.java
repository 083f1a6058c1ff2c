/*
 * Binds the activity_empty_container layout, whose root FrameLayout also serves as viewContainer,
 * so both fields point at the same view.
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
 * A view binding for "activity_empty_container.xml" in "res/layout".
 */
public final class ActivityEmptyContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout viewContainer;

  private ActivityEmptyContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, the parent only supplies layout parameters, and the inflated root is
    // what bind receives; attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_empty_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyContainerBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView rather than producing a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a FrameLayout throws a ClassCastException.
    FrameLayout viewContainer = (FrameLayout) rootView;

    return new ActivityEmptyContainerBinding((FrameLayout) rootView, viewContainer);
  }
}
