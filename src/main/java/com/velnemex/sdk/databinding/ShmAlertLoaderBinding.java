/*
 * Binds the shm_alert_loader layout, whose root FrameLayout has no child views referenced by id.
 * inflate builds the layout and optionally attaches it, then bind wraps the root after a null
 * check.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

public final class ShmAlertLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShmAlertLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmAlertLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmAlertLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root is the inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.shm_alert_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmAlertLoaderBinding bind(@NonNull View rootView) {
    // There are no child lookups to touch rootView, and casting null succeeds in Java. Without
    // this check, a null root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ShmAlertLoaderBinding((FrameLayout) rootView);
  }
}
