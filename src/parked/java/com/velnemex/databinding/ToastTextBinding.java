/*
 * Binds toast_text, a layout made only of a VelnemexTextView, with no child lookups: bind checks
 * the root for null, casts it and stores it in both fields.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;
import com.velnemex.ui.shared.view.VelnemexTextView;

/**
 * The layout is a single VelnemexTextView, so rootView and analyticsToastTextView refer to the
 * same object.
 */
public final class ToastTextBinding implements ViewBinding {
  @NonNull
  private final VelnemexTextView rootView;

  @NonNull
  public final VelnemexTextView analyticsToastTextView;

  private ToastTextBinding(@NonNull VelnemexTextView rootView,
      @NonNull VelnemexTextView analyticsToastTextView) {
    this.rootView = rootView;
    this.analyticsToastTextView = analyticsToastTextView;
  }

  @Override
  @NonNull
  public VelnemexTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the text view is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.toast_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTextBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root fails here with the message rootView
    // rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a VelnemexTextView.
    VelnemexTextView rootView_ = (VelnemexTextView) rootView;

    return new ToastTextBinding((VelnemexTextView) rootView, rootView_);
  }
}
