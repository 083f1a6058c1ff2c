/*
 * Binds item_navigation_drawer_market_selector, a LinearLayout wrapping one MarketSelectorView.
 * Inflate turns the layout into a view tree and passes its root to bind, which finds the selector
 * by id and returns a binding holding both. If the selector is missing, no binding is made and a
 * NullPointerException names its id.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.MarketSelectorView;

public final class ItemNavigationDrawerMarketSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarketSelectorView navigationDrawerItemMarketSelectorView;

  private ItemNavigationDrawerMarketSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull MarketSelectorView navigationDrawerItemMarketSelectorView) {
    this.rootView = rootView;
    this.navigationDrawerItemMarketSelectorView = navigationDrawerItemMarketSelectorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationDrawerMarketSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-specific LayoutParams for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationDrawerMarketSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_drawer_market_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationDrawerMarketSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_drawer_item_market_selector_view;
      MarketSelectorView navigationDrawerItemMarketSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerItemMarketSelectorView == null) {
        break missingId;
      }

      return new ItemNavigationDrawerMarketSelectorBinding((LinearLayout) rootView,
          navigationDrawerItemMarketSelectorView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // layout entry is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
