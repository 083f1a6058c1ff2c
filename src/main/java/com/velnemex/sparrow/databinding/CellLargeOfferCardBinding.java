/*
 * Binds the large offer card layout to nine typed child views under a MaterialCardView root.
 * inflate builds R.layout.cell_large_offer_card and calls bind. bind resolves the carousel, the
 * two containers, the favourite button, the two brand logos, the page controls, the tags and the
 * product title in turn, and it fails on the first absent id. The two ConstraintLayout fields and
 * the two ShapeableImageView fields share types, so only their ids tell them apart, and bind would
 * not notice if the layout swapped them.
 */
package com.velnemex.sparrow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.velnemex.sparrow.R;
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonView;
import com.velnemex.sparrow.actions.tag.TagVerticalContainer;

public final class CellLargeOfferCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Held as a plain RecyclerView. bind sets no adapter or layout manager on it, so whoever uses
   * the binding has to supply them.
   */
  @NonNull
  public final RecyclerView carouselImageOffer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FavoriteButtonView favoriteButton;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ShapeableImageView ivPrimaryBrandLogo;

  @NonNull
  public final ShapeableImageView ivSecondaryBrandLogo;

  /**
   * bind does not connect this TabLayout to the carousel, so any link between the two is left to
   * the caller.
   */
  @NonNull
  public final TabLayout pageControls;

  @NonNull
  public final TagVerticalContainer tagsContainer;

  @NonNull
  public final TextView tvProductTitle;

  /**
   * Takes the root and all nine children in field order. It is private so only bind, once every
   * lookup has succeeded, can create an instance.
   */
  private CellLargeOfferCardBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView carouselImageOffer, @NonNull ConstraintLayout container,
      @NonNull FavoriteButtonView favoriteButton, @NonNull ConstraintLayout imageContainer,
      @NonNull ShapeableImageView ivPrimaryBrandLogo,
      @NonNull ShapeableImageView ivSecondaryBrandLogo, @NonNull TabLayout pageControls,
      @NonNull TagVerticalContainer tagsContainer, @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.carouselImageOffer = carouselImageOffer;
    this.container = container;
    this.favoriteButton = favoriteButton;
    this.imageContainer = imageContainer;
    this.ivPrimaryBrandLogo = ivPrimaryBrandLogo;
    this.ivSecondaryBrandLogo = ivSecondaryBrandLogo;
    this.pageControls = pageControls;
    this.tagsContainer = tagsContainer;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLargeOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLargeOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater compute layout params, and attaching happens below. So
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_large_offer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLargeOfferCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Nine lookups run in a row, and each one breaks out on null. For example, if only
    // ivSecondaryBrandLogo is absent, the first five succeed, id is left at that logo's id, and
    // the last three are never searched.
    missingId: {
      id = R.id.carouselImageOffer;
      RecyclerView carouselImageOffer = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageOffer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      FavoriteButtonView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivPrimaryBrandLogo;
      ShapeableImageView ivPrimaryBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimaryBrandLogo == null) {
        break missingId;
      }

      id = R.id.ivSecondaryBrandLogo;
      ShapeableImageView ivSecondaryBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondaryBrandLogo == null) {
        break missingId;
      }

      id = R.id.pageControls;
      TabLayout pageControls = ViewBindings.findChildViewById(rootView, id);
      if (pageControls == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      TagVerticalContainer tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      return new CellLargeOfferCardBinding((MaterialCardView) rootView, carouselImageOffer,
          container, favoriteButton, imageContainer, ivPrimaryBrandLogo, ivSecondaryBrandLogo,
          pageControls, tagsContainer, tvProductTitle);
    }
    // getResourceName turns the failed int id into its full resource name, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
