/*
 * Gives typed access to the full-screen loyalty card view. Its parts are a 1D code image with a
 * vertical text label, a 2D code image, a logo, a name, a header background, cancel and delete
 * controls, and the root layout. inflate builds R.layout.activity_loyalty_card_full_screen and
 * passes its root to bind. bind casts the root, looks up nine children in a fixed order, and
 * builds the binding only when all are present. Otherwise it throws an exception naming the first
 * missing id. The constructor is private, so a binding always has every field set.
 */
package com.velnemex.databinding;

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

import com.velnemex.R;
import com.velnemex.features.commons.views.VerticalTextView;

public final class ActivityLoyaltyCardFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind sets this to the root itself by casting, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutFullScreen;

  @NonNull
  public final ImageView loyaltyCardFullScreen1DCodeImageView;

  /**
   * Held as the app's VerticalTextView. The child under this id must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalTextView loyaltyCardFullScreen1DCodeTextView;

  /**
   * Kept separate from the 1D code image, so a caller can fill each kind of code into its own
   * view.
   */
  @NonNull
  public final ImageView loyaltyCardFullScreen2DCodeImageView;

  @NonNull
  public final ImageView loyaltyCardFullScreenCancelImageView;

  @NonNull
  public final ImageView loyaltyCardFullScreenDeleteCardImageView;

  @NonNull
  public final TextView loyaltyCardFullScreenDeleteCardTextView;

  /**
   * Typed as a plain View because only its presence and layout are used through this binding, not
   * any widget-specific API.
   */
  @NonNull
  public final View loyaltyCardFullScreenHeaderBackground;

  @NonNull
  public final ImageView loyaltyCardFullScreenLogoImageView;

  @NonNull
  public final TextView loyaltyCardFullScreenNameTextView;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private ActivityLoyaltyCardFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutFullScreen,
      @NonNull ImageView loyaltyCardFullScreen1DCodeImageView,
      @NonNull VerticalTextView loyaltyCardFullScreen1DCodeTextView,
      @NonNull ImageView loyaltyCardFullScreen2DCodeImageView,
      @NonNull ImageView loyaltyCardFullScreenCancelImageView,
      @NonNull ImageView loyaltyCardFullScreenDeleteCardImageView,
      @NonNull TextView loyaltyCardFullScreenDeleteCardTextView,
      @NonNull View loyaltyCardFullScreenHeaderBackground,
      @NonNull ImageView loyaltyCardFullScreenLogoImageView,
      @NonNull TextView loyaltyCardFullScreenNameTextView) {
    this.rootView = rootView;
    this.constraintLayoutFullScreen = constraintLayoutFullScreen;
    this.loyaltyCardFullScreen1DCodeImageView = loyaltyCardFullScreen1DCodeImageView;
    this.loyaltyCardFullScreen1DCodeTextView = loyaltyCardFullScreen1DCodeTextView;
    this.loyaltyCardFullScreen2DCodeImageView = loyaltyCardFullScreen2DCodeImageView;
    this.loyaltyCardFullScreenCancelImageView = loyaltyCardFullScreenCancelImageView;
    this.loyaltyCardFullScreenDeleteCardImageView = loyaltyCardFullScreenDeleteCardImageView;
    this.loyaltyCardFullScreenDeleteCardTextView = loyaltyCardFullScreenDeleteCardTextView;
    this.loyaltyCardFullScreenHeaderBackground = loyaltyCardFullScreenHeaderBackground;
    this.loyaltyCardFullScreenLogoImageView = loyaltyCardFullScreenLogoImageView;
    this.loyaltyCardFullScreenNameTextView = loyaltyCardFullScreenNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyCardFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyCardFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. Attaching happens
    // in addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_loyalty_card_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyCardFullScreenBinding bind(@NonNull View rootView) {
    // The first statement in the block is a cast, not a lookup. No break can happen before id is
    // first assigned, so id is always set when the message code runs.
    int id;
    missingId: {
      // The root cast runs first, so a root of the wrong type throws ClassCastException before any
      // child is searched for.
      ConstraintLayout constraintLayoutFullScreen = (ConstraintLayout) rootView;

      // Lookups stop at the first null. If several views are missing, only the earliest in this
      // order is reported.
      id = R.id.loyaltyCardFullScreen1DCodeImageView;
      ImageView loyaltyCardFullScreen1DCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreen1DCodeImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardFullScreen1DCodeTextView;
      VerticalTextView loyaltyCardFullScreen1DCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreen1DCodeTextView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardFullScreen2DCodeImageView;
      ImageView loyaltyCardFullScreen2DCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreen2DCodeImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardFullScreenCancelImageView;
      ImageView loyaltyCardFullScreenCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreenCancelImageView == null) {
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

      id = R.id.loyaltyCardFullScreenHeaderBackground;
      View loyaltyCardFullScreenHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreenHeaderBackground == null) {
        break missingId;
      }

      id = R.id.loyaltyCardFullScreenLogoImageView;
      ImageView loyaltyCardFullScreenLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreenLogoImageView == null) {
        break missingId;
      }

      // Last of the nine lookups. Passing it means every required child was found.
      id = R.id.loyaltyCardFullScreenNameTextView;
      TextView loyaltyCardFullScreenNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardFullScreenNameTextView == null) {
        break missingId;
      }

      // The root is cast again and passed twice: as the root and as constraintLayoutFullScreen.
      return new ActivityLoyaltyCardFullScreenBinding((ConstraintLayout) rootView,
          constraintLayoutFullScreen, loyaltyCardFullScreen1DCodeImageView,
          loyaltyCardFullScreen1DCodeTextView, loyaltyCardFullScreen2DCodeImageView,
          loyaltyCardFullScreenCancelImageView, loyaltyCardFullScreenDeleteCardImageView,
          loyaltyCardFullScreenDeleteCardTextView, loyaltyCardFullScreenHeaderBackground,
          loyaltyCardFullScreenLogoImageView, loyaltyCardFullScreenNameTextView);
    }
    // The failed id becomes its resource name in the message, and the failure is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
