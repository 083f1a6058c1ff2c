/*
 * Binds the shm_item_multi_submit_offer layout, a ConstraintLayout showing one offer through an
 * image, a title and a rebate TextView. The inflate overloads inflate the layout and forward to
 * bind. bind also works on a view that was inflated elsewhere. It resolves the three children by
 * id and returns a binding holding them, or throws for the first one missing.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;

public final class ShmItemMultiSubmitOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMultiSubmitOfferImage;

  /**
   * A TextView for the offer's rebate, kept separate from the title.
   */
  @NonNull
  public final TextView itemMultiSubmitOfferRebate;

  @NonNull
  public final TextView itemMultiSubmitOfferTitle;

  private ShmItemMultiSubmitOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMultiSubmitOfferImage,
      @NonNull TextView itemMultiSubmitOfferRebate,
      @NonNull TextView itemMultiSubmitOfferTitle) {
    this.rootView = rootView;
    this.itemMultiSubmitOfferImage = itemMultiSubmitOfferImage;
    this.itemMultiSubmitOfferRebate = itemMultiSubmitOfferRebate;
    this.itemMultiSubmitOfferTitle = itemMultiSubmitOfferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShmItemMultiSubmitOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShmItemMultiSubmitOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, which lets an item sized for a list be inflated
    // without being attached yet.
    View root = inflater.inflate(R.layout.shm_item_multi_submit_offer, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShmItemMultiSubmitOfferBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in image, rebate, title order, and id is updated before each one, so a break
    // reports the first missing view. If both the rebate and the title are missing, only
    // item_multi_submit_offer_rebate is named.
    missingId: {
      id = R.id.item_multi_submit_offer_image;
      ImageView itemMultiSubmitOfferImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMultiSubmitOfferImage == null) {
        break missingId;
      }

      id = R.id.item_multi_submit_offer_rebate;
      TextView itemMultiSubmitOfferRebate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMultiSubmitOfferRebate == null) {
        break missingId;
      }

      id = R.id.item_multi_submit_offer_title;
      TextView itemMultiSubmitOfferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMultiSubmitOfferTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, checked only after all
      // three children were found.
      return new ShmItemMultiSubmitOfferBinding((ConstraintLayout) rootView,
          itemMultiSubmitOfferImage, itemMultiSubmitOfferRebate, itemMultiSubmitOfferTitle);
    }
    // Reached only via a break. getResourceName gives the package:id/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
