/*
 * Binds item_match_new_offers, a ConstraintLayout holding an ImageView and two
 * ViewMatchNewOfferOverlay views. Bind looks up the image view, then the left overlay, then the
 * right overlay, and builds the binding only when all three are found; the first missing one stops
 * the search. The public fields hold the views of the one tree that was bound, so a newly inflated
 * tree needs its own binding.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.features.matchNewOffers.ViewMatchNewOfferOverlay;

public final class ItemMatchNewOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMatchNewOffersImageView;

  @NonNull
  public final ViewMatchNewOfferOverlay leftOverlay;

  @NonNull
  public final ViewMatchNewOfferOverlay rightOverlay;

  private ItemMatchNewOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMatchNewOffersImageView,
      @NonNull ViewMatchNewOfferOverlay leftOverlay,
      @NonNull ViewMatchNewOfferOverlay rightOverlay) {
    this.rootView = rootView;
    this.itemMatchNewOffersImageView = itemMatchNewOffersImageView;
    this.leftOverlay = leftOverlay;
    this.rightOverlay = rightOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchNewOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchNewOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_match_new_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchNewOffersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that failed.
    // For example, if the image view and left overlay are present but right_overlay is absent, the
    // exception message ends with the resource name of right_overlay.
    missingId: {
      id = R.id.item_match_new_offers_image_view;
      ImageView itemMatchNewOffersImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemMatchNewOffersImageView == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      ViewMatchNewOfferOverlay leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      ViewMatchNewOfferOverlay rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all three children were found.
      return new ItemMatchNewOffersBinding((ConstraintLayout) rootView, itemMatchNewOffersImageView,
          leftOverlay, rightOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
