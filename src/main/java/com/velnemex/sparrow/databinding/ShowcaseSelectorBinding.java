/*
 * Holds two SparrowSelector children of the showcase_selector layout. The inflate overloads
 * inflate the layout, optionally attach it, and pass the root to bind. bind looks up both views,
 * throws if one is missing, and wraps them with the LinearLayout root.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.SparrowSelector;

public final class ShowcaseSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SparrowSelector selector;

  @NonNull
  public final SparrowSelector selectorError;

  private ShowcaseSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull SparrowSelector selector, @NonNull SparrowSelector selectorError) {
    this.rootView = rootView;
    this.selector = selector;
    this.selectorError = selectorError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.showcase_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selector;
      // The two fields share a type and differ only by ID, so swapping the IDs in the layout swaps
      // the fields without any error.
      SparrowSelector selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selectorError;
      SparrowSelector selectorError = ViewBindings.findChildViewById(rootView, id);
      // If selector was found but this ID is absent, id now names selectorError, and the exception
      // reports it.
      if (selectorError == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ShowcaseSelectorBinding((LinearLayout) rootView, selector, selectorError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
