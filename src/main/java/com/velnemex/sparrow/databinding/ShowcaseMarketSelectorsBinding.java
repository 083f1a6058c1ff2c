/*
 * Holds the two SparrowMarketSelectorView children of the showcase_market_selectors layout. The
 * inflate overloads inflate the layout, optionally attach it, and call bind. bind checks both
 * children in turn and throws on the first one that is absent. A binding is returned only when
 * both views are present and the root is a LinearLayout.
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
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView;

public final class ShowcaseMarketSelectorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SparrowMarketSelectorView buttonMarketSelector;

  @NonNull
  public final SparrowMarketSelectorView inputFieldMarketSelector;

  private ShowcaseMarketSelectorsBinding(@NonNull LinearLayout rootView,
      @NonNull SparrowMarketSelectorView buttonMarketSelector,
      @NonNull SparrowMarketSelectorView inputFieldMarketSelector) {
    this.rootView = rootView;
    this.buttonMarketSelector = buttonMarketSelector;
    this.inputFieldMarketSelector = inputFieldMarketSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseMarketSelectorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseMarketSelectorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.showcase_market_selectors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseMarketSelectorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID uses underscores while the field is camelCase, so renaming the ID in the
      // layout means changing this constant and the one below.
      id = R.id.button_market_selector;
      SparrowMarketSelectorView buttonMarketSelector = ViewBindings.findChildViewById(rootView, id);
      if (buttonMarketSelector == null) {
        break missingId;
      }

      id = R.id.input_field_market_selector;
      // Both views share one type, so only the ID tells them apart. A view of another class under
      // this ID throws ClassCastException here.
      SparrowMarketSelectorView inputFieldMarketSelector = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldMarketSelector == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ShowcaseMarketSelectorsBinding((LinearLayout) rootView, buttonMarketSelector,
          inputFieldMarketSelector);
    }
    // The resource name of the first absent ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
