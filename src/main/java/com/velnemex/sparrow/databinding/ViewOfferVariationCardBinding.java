/*
 * Binds a layout holding a RecyclerView and a ViewPager2 to typed fields. inflate places the
 * layout's contents inside the caller's parent and binds that parent as root, so the binding wraps
 * an existing container rather than a newly created view. bind requires both children and reports
 * the first missing one by name.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velnemex.sparrow.R;

public final class ViewOfferVariationCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView productPageIndicator;

  @NonNull
  public final ViewPager2 productViewPager;

  private ViewOfferVariationCardBinding(@NonNull View rootView,
      @NonNull RecyclerView productPageIndicator, @NonNull ViewPager2 productViewPager) {
    this.rootView = rootView;
    this.productPageIndicator = productPageIndicator;
    this.productViewPager = productViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferVariationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message "parent"; the inflate below needs somewhere
    // to put the layout's children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_offer_variation_card, parent);
    // Binding the parent makes getRoot return that same container, whatever other children it
    // holds.
    return bind(parent);
  }

  @NonNull
  public static ViewOfferVariationCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that a missing view can be reported by name.
    int id;
    // Both views must exist; the first missing one ends the block and is reported by name.
    missingId: {
      id = R.id.productPageIndicator;
      RecyclerView productPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productPageIndicator == null) {
        break missingId;
      }

      id = R.id.productViewPager;
      ViewPager2 productViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productViewPager == null) {
        break missingId;
      }

      return new ViewOfferVariationCardBinding(rootView, productPageIndicator, productViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
