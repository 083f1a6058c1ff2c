/*
 * Binds the activity_loyalty_card_full_screen_nisxp layout to fifteen typed fields, which bind
 * fills from the root view that inflate produces. Unlike the other fields,
 * constraintLayoutFullScreen is not looked up: it is the root itself, so it and the rootView
 * returned by getRoot are one object. The other fourteen children, including a Guideline, an
 * ImageFilterView and a VerticalTextView, are found by id under the root. A single missing one
 * makes bind throw instead of returning a binding.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;
import com.velnemex.sdk.features.commons.views.VerticalTextView;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

public final class ActivityLoyaltyCardFullScreenNisxpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card1DContainer;

  @NonNull
  public final MaterialCardView card2DContainer;

  @NonNull
  public final ImageView code1D;

  @NonNull
  public final ImageView code2D;

  /**
   * Same object as rootView, so the root can be reached through this field as well as through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutFullScreen;

  /**
   * A Guideline is a ConstraintLayout helper view, yet it must still exist in the layout, since
   * bind treats its absence like that of any other view.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final DeprecatedHeaderView headerView;

  /**
   * The view with this id must be an ImageFilterView or a subclass, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView imageBackground;

  @NonNull
  public final ImageView logo1D;

  @NonNull
  public final TextView logo1DText;

  @NonNull
  public final ImageView logo2D;

  @NonNull
  public final TextView logo2DText;

  @NonNull
  public final ImageView loyaltyCardFullScreenDeleteCardImageView;

  @NonNull
  public final TextView loyaltyCardFullScreenDeleteCardTextView;

  /**
   * The same typing rule applies to this VerticalTextView field: a view of another class under
   * text1D fails the assignment in bind.
   */
  @NonNull
  public final VerticalTextView text1D;

  private ActivityLoyaltyCardFullScreenNisxpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card1DContainer, @NonNull MaterialCardView card2DContainer,
      @NonNull ImageView code1D, @NonNull ImageView code2D,
      @NonNull ConstraintLayout constraintLayoutFullScreen, @NonNull Guideline guideBottom,
      @NonNull DeprecatedHeaderView headerView,
      @NonNull ImageFilterView imageBackground, @NonNull ImageView logo1D,
      @NonNull TextView logo1DText, @NonNull ImageView logo2D, @NonNull TextView logo2DText,
      @NonNull ImageView loyaltyCardFullScreenDeleteCardImageView,
      @NonNull TextView loyaltyCardFullScreenDeleteCardTextView, @NonNull VerticalTextView text1D) {
    // Each field is assigned once here; the constructor is private, so bind is the only source of
    // these views.
    this.rootView = rootView;
    this.card1DContainer = card1DContainer;
    this.card2DContainer = card2DContainer;
    this.code1D = code1D;
    this.code2D = code2D;
    this.constraintLayoutFullScreen = constraintLayoutFullScreen;
    this.guideBottom = guideBottom;
    this.headerView = headerView;
    this.imageBackground = imageBackground;
    this.logo1D = logo1D;
    this.logo1DText = logo1DText;
    this.logo2D = logo2D;
    this.logo2DText = logo2DText;
    this.loyaltyCardFullScreenDeleteCardImageView = loyaltyCardFullScreenDeleteCardImageView;
    this.loyaltyCardFullScreenDeleteCardTextView = loyaltyCardFullScreenDeleteCardTextView;
    this.text1D = text1D;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root, which is also stored in constraintLayoutFullScreen.
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyCardFullScreenNisxpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyCardFullScreenNisxpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only informs
    // its LayoutParams.
    View root = inflater.inflate(R.layout.activity_loyalty_card_full_screen_nisxp, parent, false);
    // A true flag with a null parent makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyCardFullScreenNisxpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each sets id first, so a break leaves id on the first view
    // not found. If code2D and text1D were both absent, the message would name code2D.
    missingId: {
      id = R.id.card1DContainer;
      MaterialCardView card1DContainer = ViewBindings.findChildViewById(rootView, id);
      if (card1DContainer == null) {
        break missingId;
      }

      id = R.id.card2DContainer;
      MaterialCardView card2DContainer = ViewBindings.findChildViewById(rootView, id);
      if (card2DContainer == null) {
        break missingId;
      }

      id = R.id.code1D;
      ImageView code1D = ViewBindings.findChildViewById(rootView, id);
      if (code1D == null) {
        break missingId;
      }

      id = R.id.code2D;
      ImageView code2D = ViewBindings.findChildViewById(rootView, id);
      if (code2D == null) {
        break missingId;
      }

      // The root is taken as this field without a search or a null check. The cast throws
      // ClassCastException here if the layout root is not a ConstraintLayout, before guide_bottom
      // and the later ids are checked.
      ConstraintLayout constraintLayoutFullScreen = (ConstraintLayout) rootView;

      // The resource id is guide_bottom while the field is guideBottom, so a failure message
      // carries the entry name guide_bottom.
      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.headerView;
      DeprecatedHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageFilterView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.logo1D;
      ImageView logo1D = ViewBindings.findChildViewById(rootView, id);
      if (logo1D == null) {
        break missingId;
      }

      id = R.id.logo1DText;
      TextView logo1DText = ViewBindings.findChildViewById(rootView, id);
      if (logo1DText == null) {
        break missingId;
      }

      id = R.id.logo2D;
      ImageView logo2D = ViewBindings.findChildViewById(rootView, id);
      if (logo2D == null) {
        break missingId;
      }

      id = R.id.logo2DText;
      TextView logo2DText = ViewBindings.findChildViewById(rootView, id);
      if (logo2DText == null) {
        break missingId;
      }

      id = R.id.loyaltyCardFullScreenDeleteCardImageView;
      ImageView loyaltyCardFullScreenDeleteCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreenDeleteCardImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardFullScreenDeleteCardTextView;
      TextView loyaltyCardFullScreenDeleteCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreenDeleteCardTextView == null) {
        break missingId;
      }

      id = R.id.text1D;
      VerticalTextView text1D = ViewBindings.findChildViewById(rootView, id);
      if (text1D == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView is cast again and passed both
      // as the root and, through constraintLayoutFullScreen, as a field.
      return new ActivityLoyaltyCardFullScreenNisxpBinding((ConstraintLayout) rootView,
          card1DContainer, card2DContainer, code1D, code2D, constraintLayoutFullScreen, guideBottom,
          headerView, imageBackground, logo1D, logo1DText, logo2D, logo2DText,
          loyaltyCardFullScreenDeleteCardImageView, loyaltyCardFullScreenDeleteCardTextView,
          text1D);
    }
    // Reached only after a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
