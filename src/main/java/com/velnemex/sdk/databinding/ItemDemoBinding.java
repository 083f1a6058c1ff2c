/*
 * Binds the item_demo layout, whose root view is itself the button, so bind does no child lookups
 * and only casts the root. Both inflate overloads go through bind, and a root that is not a
 * VelnemexButton fails with a ClassCastException.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.VelnemexButton;

/**
 * A view binding for ItemDemoBinding
 */
@SuppressWarnings("ALL")
public final class ItemDemoBinding implements ViewBinding {
  /**
   * The layout is a single VelnemexButton, so rootView and demoButton are the same object.
   */
  @NonNull
  private final VelnemexButton rootView;

  @NonNull
  public final VelnemexButton demoButton;

  private ItemDemoBinding(@NonNull VelnemexButton rootView, @NonNull VelnemexButton demoButton) {
    this.rootView = rootView;
    this.demoButton = demoButton;
  }

  @Override
  @NonNull
  public VelnemexButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; the view joins parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds, so without this a binding holding null
    // would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VelnemexButton demoButton = (VelnemexButton) rootView;

    return new ItemDemoBinding((VelnemexButton) rootView, demoButton);
  }
}
