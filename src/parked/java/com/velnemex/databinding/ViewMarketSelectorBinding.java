/*
 * Binds a market selector made of an arrow image, a flag image and a name text. inflate adds the
 * layout's views into the given non-null parent and binds against it, so that parent is the root.
 * bind finds the three children by ID in order. A complete set builds the binding, and the first
 * absent ID is reported through a NullPointerException carrying its resource name.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.commons.views.VelnemexTextView;

import java.util.Objects;

public final class ViewMarketSelectorBinding implements ViewBinding {
  /**
   * This is the parent from inflate or the view given to bind. It is kept as a plain View because
   * nothing casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView marketSelectorArrowImageView;

  @NonNull
  public final ImageView marketSelectorFlagImageView;

  @NonNull
  public final VelnemexTextView marketSelectorNameTextView;

  /**
   * Private, and called only from bind after all three lookups succeed.
   */
  private ViewMarketSelectorBinding(@NonNull View rootView,
      @NonNull ImageView marketSelectorArrowImageView,
      @NonNull ImageView marketSelectorFlagImageView,
      @NonNull VelnemexTextView marketSelectorNameTextView) {
    this.rootView = rootView;
    this.marketSelectorArrowImageView = marketSelectorArrowImageView;
    this.marketSelectorFlagImageView = marketSelectorFlagImageView;
    this.marketSelectorNameTextView = marketSelectorNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_market_selector, parent);
    // bind searches the whole parent, so views with these IDs that are already in it may be bound
    // instead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static ViewMarketSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.market_selector_arrow_image_view;
      ImageView marketSelectorArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (marketSelectorArrowImageView == null) {
        break missingId;
      }

      id = R.id.market_selector_flag_image_view;
      ImageView marketSelectorFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (marketSelectorFlagImageView == null) {
        break missingId;
      }

      id = R.id.market_selector_name_text_view;
      // The name view must be a VelnemexTextView. A plain TextView with this ID would fail on
      // assignment with ClassCastException.
      VelnemexTextView marketSelectorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketSelectorNameTextView == null) {
        break missingId;
      }

      return new ViewMarketSelectorBinding(rootView, marketSelectorArrowImageView,
          marketSelectorFlagImageView, marketSelectorNameTextView);
    }
    // For example, a missing flag image leaves id at R.id.market_selector_flag_image_view, and the
    // name text view is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
