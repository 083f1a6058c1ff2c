/*
 * Wraps the simple overlay layout, which exposes no child views, so the binding carries only its
 * root.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

public final class ViewSimpleOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewSimpleOverlayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent, and parent becomes the binding's root.
    inflater.inflate(R.layout.view_simple_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSimpleOverlayBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSimpleOverlayBinding(rootView);
  }
}
