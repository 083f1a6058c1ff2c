/*
 * Binds the item_footer layout. Inflate creates the view, optionally adds it to parent, and then
 * bind checks the root for null, casts it, and returns the binding. No descendant is searched, so
 * bind cannot report a missing id; it fails only on a null root or one of the wrong type.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

/**
 * The layout is one VelnemexTextView, which is both the root and footerTextView.
 */
public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final VelnemexTextView rootView;

  @NonNull
  public final VelnemexTextView footerTextView;

  private ItemFooterBinding(@NonNull VelnemexTextView rootView,
      @NonNull VelnemexTextView footerTextView) {
    this.rootView = rootView;
    this.footerTextView = footerTextView;
  }

  @Override
  @NonNull
  public VelnemexTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent-specific
    // LayoutParams, while the attach decision is left to attachToParent.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // The cast below accepts null, so without this test a null root would produce a binding with
    // null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a VelnemexTextView throws ClassCastException.
    VelnemexTextView footerTextView = (VelnemexTextView) rootView;

    return new ItemFooterBinding((VelnemexTextView) rootView, footerTextView);
  }
}
