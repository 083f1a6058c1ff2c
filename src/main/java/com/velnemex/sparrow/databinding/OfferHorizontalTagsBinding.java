/*
 * Binding with no child fields that only holds a root view. inflate attaches the offer tags layout
 * into the given parent and then wraps that parent.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sparrow.R;

import java.util.Objects;

public final class OfferHorizontalTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private OfferHorizontalTagsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferHorizontalTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout is attached into the parent, and the parent, not the inflated content, becomes
    // the root.
    inflater.inflate(R.layout.offer_horizontal_tags, parent);
    return bind(parent);
  }

  @NonNull
  public static OfferHorizontalTagsBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null root fail
    // immediately.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OfferHorizontalTagsBinding(rootView);
  }
}
