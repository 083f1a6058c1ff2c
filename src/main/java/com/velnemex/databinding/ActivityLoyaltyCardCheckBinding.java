/*
 * Binds the activity_loyalty_card_check layout to typed fields. The inflate methods build the view
 * tree from that layout resource and hand its root to bind. bind looks up thirteen child views by
 * their R.id values and passes them, with the root, to the private constructor. Every field is set
 * once there and never changes, so a binding either holds all thirteen views or is not created at
 * all. Callers can start at either inflate overload, or call bind directly on a view tree they
 * have already inflated.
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

import com.google.android.material.card.MaterialCardView;
import com.velnemex.R;
import com.velnemex.sparrow.atoms.PrimaryButton;
import com.velnemex.ui.shared.view.DeprecatedHeaderView;

/**
 * The class is final and its constructor private, so the only way to get an instance is through
 * bind, called directly or via inflate.
 */
public final class ActivityLoyaltyCardCheckBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the incoming view to ConstraintLayout only after all
   * child lookups succeed, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields give callers direct access to child views. Each holds the view with the
   * matching id found under the root, and none can be null once the binding exists.
   */
  @NonNull
  public final MaterialCardView cardContainerBackground;

  @NonNull
  public final MaterialCardView cardSubContainerBackground;

  /**
   * Project view types such as this header and the PrimaryButton below come from the same generic
   * lookup. The found view must be of that class or a subclass, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final DeprecatedHeaderView loyaltyCardCheckHeaderView;

  @NonNull
  public final ImageView loyaltyCardCheckScreenBarcodeImageView;

  @NonNull
  public final TextView loyaltyCardCheckScreenBarcodeTextView;

  @NonNull
  public final ImageView loyaltyCardCheckScreenModifyLabel;

  @NonNull
  public final ImageView loyaltyCardCheckScreenShopLogo;

  @NonNull
  public final TextView loyaltyCardCheckScreenShopName;

  @NonNull
  public final TextView loyaltyCardCheckScreenTextView;

  @NonNull
  public final PrimaryButton loyaltyCardCheckScreenValidationButton;

  @NonNull
  public final TextView retailerName;

  @NonNull
  public final MaterialCardView retailerNameBackground;

  @NonNull
  public final TextView tvRetailerTitle;

  private ActivityLoyaltyCardCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardContainerBackground,
      @NonNull MaterialCardView cardSubContainerBackground,
      @NonNull DeprecatedHeaderView loyaltyCardCheckHeaderView,
      @NonNull ImageView loyaltyCardCheckScreenBarcodeImageView,
      @NonNull TextView loyaltyCardCheckScreenBarcodeTextView,
      @NonNull ImageView loyaltyCardCheckScreenModifyLabel,
      @NonNull ImageView loyaltyCardCheckScreenShopLogo,
      @NonNull TextView loyaltyCardCheckScreenShopName,
      @NonNull TextView loyaltyCardCheckScreenTextView,
      @NonNull PrimaryButton loyaltyCardCheckScreenValidationButton,
      @NonNull TextView retailerName, @NonNull MaterialCardView retailerNameBackground,
      @NonNull TextView tvRetailerTitle) {
    // The views are stored as given with no checks here, because bind has already rejected any
    // missing one.
    this.rootView = rootView;
    this.cardContainerBackground = cardContainerBackground;
    this.cardSubContainerBackground = cardSubContainerBackground;
    this.loyaltyCardCheckHeaderView = loyaltyCardCheckHeaderView;
    this.loyaltyCardCheckScreenBarcodeImageView = loyaltyCardCheckScreenBarcodeImageView;
    this.loyaltyCardCheckScreenBarcodeTextView = loyaltyCardCheckScreenBarcodeTextView;
    this.loyaltyCardCheckScreenModifyLabel = loyaltyCardCheckScreenModifyLabel;
    this.loyaltyCardCheckScreenShopLogo = loyaltyCardCheckScreenShopLogo;
    this.loyaltyCardCheckScreenShopName = loyaltyCardCheckScreenShopName;
    this.loyaltyCardCheckScreenTextView = loyaltyCardCheckScreenTextView;
    this.loyaltyCardCheckScreenValidationButton = loyaltyCardCheckScreenValidationButton;
    this.retailerName = retailerName;
    this.retailerNameBackground = retailerNameBackground;
    this.tvRetailerTitle = tvRetailerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view object that was passed to bind, held since construction.
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyCardCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyCardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attachToRoot
    // is always false here. Attaching, when asked for, is done by addView below, so the value
    // handed to bind is always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_loyalty_card_check, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException,
    // so callers asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether it is detached or newly attached; a missing child id makes it
    // throw from there.
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyCardCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, then breaks out of the block on null. The views are
    // checked in declaration order, so if both cardContainerBackground and tvRetailerTitle were
    // absent, only cardContainerBackground's name would be reported.
    missingId: {
      id = R.id.cardContainerBackground;
      MaterialCardView cardContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerBackground == null) {
        break missingId;
      }

      id = R.id.cardSubContainerBackground;
      MaterialCardView cardSubContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardSubContainerBackground == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckHeaderView;
      DeprecatedHeaderView loyaltyCardCheckHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckHeaderView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckScreenBarcodeImageView;
      ImageView loyaltyCardCheckScreenBarcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckScreenBarcodeImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckScreenBarcodeTextView;
      TextView loyaltyCardCheckScreenBarcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckScreenBarcodeTextView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckScreenModifyLabel;
      ImageView loyaltyCardCheckScreenModifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckScreenModifyLabel == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckScreenShopLogo;
      ImageView loyaltyCardCheckScreenShopLogo = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckScreenShopLogo == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckScreenShopName;
      TextView loyaltyCardCheckScreenShopName = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckScreenShopName == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckScreenTextView;
      TextView loyaltyCardCheckScreenTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckScreenTextView == null) {
        break missingId;
      }

      id = R.id.loyaltyCardCheckScreenValidationButton;
      PrimaryButton loyaltyCardCheckScreenValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardCheckScreenValidationButton == null) {
        break missingId;
      }

      id = R.id.retailerName;
      TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.retailerNameBackground;
      MaterialCardView retailerNameBackground = ViewBindings.findChildViewById(rootView, id);
      if (retailerNameBackground == null) {
        break missingId;
      }

      id = R.id.tvRetailerTitle;
      TextView tvRetailerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast of rootView happens
      // here, after every lookup.
      return new ActivityLoyaltyCardCheckBinding((ConstraintLayout) rootView,
          cardContainerBackground, cardSubContainerBackground, loyaltyCardCheckHeaderView,
          loyaltyCardCheckScreenBarcodeImageView, loyaltyCardCheckScreenBarcodeTextView,
          loyaltyCardCheckScreenModifyLabel, loyaltyCardCheckScreenShopLogo,
          loyaltyCardCheckScreenShopName, loyaltyCardCheckScreenTextView,
          loyaltyCardCheckScreenValidationButton, retailerName, retailerNameBackground,
          tvRetailerTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into a package:type/entry
    // name, so a missing retailerName gives a name ending in id/retailerName and a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
