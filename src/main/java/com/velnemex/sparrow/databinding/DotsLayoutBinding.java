/*
 * Wraps the dots_layout view tree, whose root LinearLayout is also exposed as dotsLayoutContainer,
 * so callers get typed access without lookups. Both inflate overloads end in bind, which only
 * checks for null and casts the root.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sparrow.R;

public final class DotsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotsLayoutContainer;

  private DotsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dotsLayoutContainer) {
    this.rootView = rootView;
    this.dotsLayoutContainer = dotsLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the caller
    // decides separately whether to add the view.
    View root = inflater.inflate(R.layout.dots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotsLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout dotsLayoutContainer = (LinearLayout) rootView;

    return new DotsLayoutBinding((LinearLayout) rootView, dotsLayoutContainer);
  }
}
