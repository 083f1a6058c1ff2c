/*
 * Binds the activity_promo_code_granted layout to typed references: its ConstraintLayout root and
 * thirteen child views, so callers read fields instead of searching the view tree. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or pass an
 * already inflated root straight to bind. bind looks up each child in a fixed order and builds the
 * instance only when every lookup succeeds; otherwise it throws, naming the first absent ID. An
 * instance holds nothing beyond these final references.
 */
package com.velnemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.sparrow.views.NotchedBulletTextView;

public final class ActivityPromoCodeGrantedBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot; bind supplies it by casting the view it
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every public field below is final and set once in the constructor. bind never
   * constructs the object with a null argument, so each field is non-null for the binding's
   * lifetime.
   */
  @NonNull
  public final ShapeableImageView brandImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LottieAnimationView confettiAnimation;

  @NonNull
  public final NotchedBulletTextView couponView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ConstraintLayout navigationBar;

  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final ConstraintLayout primaryButtonBar;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all thirteen lookups have succeeded.
   */
  private ActivityPromoCodeGrantedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView brandImage, @NonNull ImageView closeButton,
      @NonNull LottieAnimationView confettiAnimation, @NonNull NotchedBulletTextView couponView,
      @NonNull View dividerBottom, @NonNull LinearLayout messageContainer,
      @NonNull ConstraintLayout navigationBar, @NonNull PrimaryButton primaryButton,
      @NonNull ConstraintLayout primaryButtonBar, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.closeButton = closeButton;
    this.confettiAnimation = confettiAnimation;
    this.couponView = couponView;
    this.dividerBottom = dividerBottom;
    this.messageContainer = messageContainer;
    this.navigationBar = navigationBar;
    this.primaryButton = primaryButton;
    this.primaryButtonBar = primaryButtonBar;
    this.productImage = productImage;
    this.productName = productName;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root stays detached and gets no parent-derived
   * layout params.
   */
  @NonNull
  public static ActivityPromoCodeGrantedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only so the root's layout params are built for that
   * parent, with attachment held at false; the root is then added by hand. A true attachToParent
   * needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityPromoCodeGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promo_code_granted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the resource ID to id before the search, so a null result can break out of
   * the labelled block with id still naming that view. For instance, if every view is present
   * except productName, ten lookups pass, id is left at R.id.productName, and the exception
   * reports that ID. The lookup order therefore decides which ID is named when several are absent.
   */
  @NonNull
  public static ActivityPromoCodeGrantedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brandImage;
      ShapeableImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confettiAnimation;
      LottieAnimationView confettiAnimation = ViewBindings.findChildViewById(rootView, id);
      if (confettiAnimation == null) {
        break missingId;
      }

      id = R.id.couponView;
      NotchedBulletTextView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      ConstraintLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.primaryButtonBar;
      ConstraintLayout primaryButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonBar == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and fails only here, with a
      // ClassCastException.
      return new ActivityPromoCodeGrantedBinding((ConstraintLayout) rootView, brandImage, closeButton,
          confettiAnimation, couponView, dividerBottom, messageContainer, navigationBar,
          primaryButton, primaryButtonBar, productImage, productName, subTitle, title);
    }
    // Reached only by a break; getResourceName turns the integer ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
