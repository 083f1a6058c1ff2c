/*
 * Binds the view_loyalty_card layout: a badge, a card, a content frame, an image and a text view.
 * inflate requires a parent, inflates the layout into it and binds against that parent, which
 * becomes getRoot. bind looks up the five children in a fixed order and stops at the first one
 * missing. It throws naming that ID, so a binding exists only when all five are present.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;

public final class ViewLoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView loyaltyCardBadge;

  @NonNull
  public final CardView loyaltyCardView;

  /**
   * Typed as FrameLayout; the view with this ID must be a FrameLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout loyaltyCardViewContent;

  @NonNull
  public final ImageView loyaltyCardViewImageView;

  @NonNull
  public final TextView loyaltyCardViewTextView;

  private ViewLoyaltyCardBinding(@NonNull View rootView, @NonNull TextView loyaltyCardBadge,
      @NonNull CardView loyaltyCardView, @NonNull FrameLayout loyaltyCardViewContent,
      @NonNull ImageView loyaltyCardViewImageView, @NonNull TextView loyaltyCardViewTextView) {
    this.rootView = rootView;
    this.loyaltyCardBadge = loyaltyCardBadge;
    this.loyaltyCardView = loyaltyCardView;
    this.loyaltyCardViewContent = loyaltyCardViewContent;
    this.loyaltyCardViewImageView = loyaltyCardViewImageView;
    this.loyaltyCardViewTextView = loyaltyCardViewTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because this layout is inflated only into an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens as part of this inflate, so every child lives under parent, and parent is
    // what gets bound.
    inflater.inflate(R.layout.view_loyalty_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoyaltyCardBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id is updated before each of the five lookups, so a break leaves it at the failing ID. For
    // example, if the badge, card and content frame are found but the image is not, id is
    // R.id.loyaltyCardViewImageView and the message names it.
    missingId: {
      id = R.id.loyaltyCardBadge;
      TextView loyaltyCardBadge = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardBadge == null) {
        break missingId;
      }

      id = R.id.loyaltyCardView;
      CardView loyaltyCardView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardViewContent;
      FrameLayout loyaltyCardViewContent = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardViewContent == null) {
        break missingId;
      }

      id = R.id.loyaltyCardViewImageView;
      ImageView loyaltyCardViewImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardViewImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardViewTextView;
      TextView loyaltyCardViewTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardViewTextView == null) {
        break missingId;
      }

      // rootView is passed uncast, so the binding places no type requirement on the container.
      return new ViewLoyaltyCardBinding(rootView, loyaltyCardBadge, loyaltyCardView,
          loyaltyCardViewContent, loyaltyCardViewImageView, loyaltyCardViewTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
