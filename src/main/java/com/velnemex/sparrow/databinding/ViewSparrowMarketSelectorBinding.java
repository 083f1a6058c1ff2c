/*
 * Gives typed access to the market selector's arrow, flag and name views. inflate adds the
 * layout's content to the caller's parent and binds that parent, so the parent becomes the root
 * that getRoot returns. bind checks the three children in a fixed order: arrow, then flag, then
 * name. It stops at the first id it cannot find and throws with that id's resource name; a binding
 * is built only when all three were found.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sparrow.R;

public final class ViewSparrowMarketSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView sparrowMarketSelectorArrowImageView;

  @NonNull
  public final ImageView sparrowMarketSelectorFlagImageView;

  @NonNull
  public final TextView sparrowMarketSelectorNameTextView;

  private ViewSparrowMarketSelectorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView sparrowMarketSelectorArrowImageView,
      @NonNull ImageView sparrowMarketSelectorFlagImageView,
      @NonNull TextView sparrowMarketSelectorNameTextView) {
    this.rootView = rootView;
    this.sparrowMarketSelectorArrowImageView = sparrowMarketSelectorArrowImageView;
    this.sparrowMarketSelectorFlagImageView = sparrowMarketSelectorFlagImageView;
    this.sparrowMarketSelectorNameTextView = sparrowMarketSelectorNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSparrowMarketSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, because the @NonNull annotation alone does not stop one
    // from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so parent is the only place the lookups in bind can
    // find them.
    inflater.inflate(R.layout.view_sparrow_market_selector, parent);
    return ViewSparrowMarketSelectorBinding.bind(parent);
  }

  @NonNull
  public static ViewSparrowMarketSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the constructor call to the error path, and id keeps the
    // last id that was tried.
    missingId: {
      id = R.id.sparrowMarketSelectorArrowImageView;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // id fails at this assignment, not with the missing-view error below.
      AppCompatImageView sparrowMarketSelectorArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowMarketSelectorArrowImageView == null) {
        break missingId;
      }

      id = R.id.sparrowMarketSelectorFlagImageView;
      ImageView sparrowMarketSelectorFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowMarketSelectorFlagImageView == null) {
        break missingId;
      }

      id = R.id.sparrowMarketSelectorNameTextView;
      TextView sparrowMarketSelectorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (sparrowMarketSelectorNameTextView == null) {
        break missingId;
      }

      return new ViewSparrowMarketSelectorBinding(rootView,
          sparrowMarketSelectorArrowImageView, sparrowMarketSelectorFlagImageView,
          sparrowMarketSelectorNameTextView);
    }
    // Only reached through a break; for example, if the flag is absent, the message names the flag
    // id even when the name view is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
