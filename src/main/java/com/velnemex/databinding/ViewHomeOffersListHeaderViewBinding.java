/*
 * Wraps the view_home_offers_list_header_view layout and exposes typed references to its button
 * header, favorites view and main carousel, so callers need no findViewById calls of their own. A
 * caller either calls inflate, which builds the layout and passes its root to bind, or calls bind
 * on a root that is already inflated. bind looks up each child by ID in a fixed order. It then
 * either returns an instance that holds all three children or throws an exception naming the first
 * ID it could not find.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderView;
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselView;
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.view.FavoritesView;

public final class ViewHomeOffersListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ButtonHeaderView buttonHeaderView;

  @NonNull
  public final FavoritesView favoritesView;

  @NonNull
  public final MainCarouselView mainCarousel;

  private ViewHomeOffersListHeaderViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ButtonHeaderView buttonHeaderView, @NonNull FavoritesView favoritesView,
      @NonNull MainCarouselView mainCarousel) {
    this.rootView = rootView;
    this.buttonHeaderView = buttonHeaderView;
    this.favoritesView = favoritesView;
    this.mainCarousel = mainCarousel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeOffersListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeOffersListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // call returns the layout's own root rather than parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.view_home_offers_list_header_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeOffersListHeaderViewBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found. For
    // example, if buttonHeaderView is found but favoritesView is not, the message names
    // R.id.favoritesView.
    missingId: {
      id = R.id.buttonHeaderView;
      ButtonHeaderView buttonHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeaderView == null) {
        break missingId;
      }

      id = R.id.favoritesView;
      FavoritesView favoritesView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesView == null) {
        break missingId;
      }

      id = R.id.mainCarousel;
      MainCarouselView mainCarousel = ViewBindings.findChildViewById(rootView, id);
      if (mainCarousel == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all three children were found, so a root
      // of another type throws ClassCastException here.
      return new ViewHomeOffersListHeaderViewBinding((LinearLayoutCompat) rootView,
          buttonHeaderView, favoritesView, mainCarousel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
