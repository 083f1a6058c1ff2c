/*
 * Inflates or wraps the loyalty card scan layout and exposes its nine child views, among them the
 * scanner view and the barcode overlay, as typed final fields. Both inflate overloads funnel into
 * bind, which looks up every required child by id before building anything. bind throws a
 * NullPointerException naming the first absent id instead of returning a partly filled object.
 * Because the constructor is private, every instance that exists has passed all nine lookups.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.R;
import com.velnemex.ui.feature.loyaltyCard.view.BarcodeOverlayView;
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyScannerView;

public final class FragmentLoyaltyCardScanBinding implements ViewBinding {
  /**
   * The inflated or supplied root, held as a ConstraintLayout because bind casts it; getRoot
   * returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentLoyaltyCardScanBarcodeDescription;

  @NonNull
  public final Guideline fragmentLoyaltyCardScanBarcodeGuideline;

  @NonNull
  public final Guideline fragmentLoyaltyCardScanBarcodeGuidelineOr;

  @NonNull
  public final LinearLayout fragmentLoyaltyCardScanBarcodeManualContainer;

  @NonNull
  public final ImageView fragmentLoyaltyCardScanBarcodeManualImageView;

  @NonNull
  public final TextView fragmentLoyaltyCardScanBarcodeManualTextView;

  @NonNull
  public final BarcodeOverlayView fragmentLoyaltyCardScanBarcodeOverlay;

  @NonNull
  public final ImageView fragmentLoyaltyCardScanCancel;

  @NonNull
  public final LoyaltyScannerView fragmentLoyaltyCardScanScannerView;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check there.
   */
  private FragmentLoyaltyCardScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentLoyaltyCardScanBarcodeDescription,
      @NonNull Guideline fragmentLoyaltyCardScanBarcodeGuideline,
      @NonNull Guideline fragmentLoyaltyCardScanBarcodeGuidelineOr,
      @NonNull LinearLayout fragmentLoyaltyCardScanBarcodeManualContainer,
      @NonNull ImageView fragmentLoyaltyCardScanBarcodeManualImageView,
      @NonNull TextView fragmentLoyaltyCardScanBarcodeManualTextView,
      @NonNull BarcodeOverlayView fragmentLoyaltyCardScanBarcodeOverlay,
      @NonNull ImageView fragmentLoyaltyCardScanCancel,
      @NonNull LoyaltyScannerView fragmentLoyaltyCardScanScannerView) {
    this.rootView = rootView;
    this.fragmentLoyaltyCardScanBarcodeDescription = fragmentLoyaltyCardScanBarcodeDescription;
    this.fragmentLoyaltyCardScanBarcodeGuideline = fragmentLoyaltyCardScanBarcodeGuideline;
    this.fragmentLoyaltyCardScanBarcodeGuidelineOr = fragmentLoyaltyCardScanBarcodeGuidelineOr;
    this.fragmentLoyaltyCardScanBarcodeManualContainer = fragmentLoyaltyCardScanBarcodeManualContainer;
    this.fragmentLoyaltyCardScanBarcodeManualImageView = fragmentLoyaltyCardScanBarcodeManualImageView;
    this.fragmentLoyaltyCardScanBarcodeManualTextView = fragmentLoyaltyCardScanBarcodeManualTextView;
    this.fragmentLoyaltyCardScanBarcodeOverlay = fragmentLoyaltyCardScanBarcodeOverlay;
    this.fragmentLoyaltyCardScanCancel = fragmentLoyaltyCardScanCancel;
    this.fragmentLoyaltyCardScanScannerView = fragmentLoyaltyCardScanScannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are not
   * applied; use the three-argument overload when the container is known.
   */
  @NonNull
  public static FragmentLoyaltyCardScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCardScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only lets the inflater build
    // LayoutParams for the root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_loyalty_card_scan, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null, since addView is
      // called on it.
      parent.addView(root);
    }
    // bind runs after the root may already be in parent, so a failed lookup throws with the root
    // still attached.
    return bind(root);
  }

  /**
   * Works on any view tree that holds all nine ids under a ConstraintLayout root, whether or not
   * it came from inflate; it inflates nothing itself.
   */
  @NonNull
  public static FragmentLoyaltyCardScanBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it below.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so when several
      // views are absent only the first is reported: if both the description and the cancel icon
      // are missing, the message names the description.
      id = R.id.fragmentLoyaltyCardScanBarcodeDescription;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment rather than being reported as missing.
      TextView fragmentLoyaltyCardScanBarcodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanBarcodeDescription == null) {
        break missingId;
      }

      id = R.id.fragmentLoyaltyCardScanBarcodeGuideline;
      Guideline fragmentLoyaltyCardScanBarcodeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanBarcodeGuideline == null) {
        break missingId;
      }

      // The resource id carries an _or suffix while the field name ends in Or; renaming either
      // side means updating this line as well.
      id = R.id.fragmentLoyaltyCardScanBarcodeGuideline_or;
      Guideline fragmentLoyaltyCardScanBarcodeGuidelineOr = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanBarcodeGuidelineOr == null) {
        break missingId;
      }

      id = R.id.fragmentLoyaltyCardScanBarcodeManualContainer;
      LinearLayout fragmentLoyaltyCardScanBarcodeManualContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanBarcodeManualContainer == null) {
        break missingId;
      }

      id = R.id.fragmentLoyaltyCardScanBarcodeManualImageView;
      ImageView fragmentLoyaltyCardScanBarcodeManualImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanBarcodeManualImageView == null) {
        break missingId;
      }

      id = R.id.fragmentLoyaltyCardScanBarcodeManualTextView;
      TextView fragmentLoyaltyCardScanBarcodeManualTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanBarcodeManualTextView == null) {
        break missingId;
      }

      id = R.id.fragmentLoyaltyCardScanBarcodeOverlay;
      BarcodeOverlayView fragmentLoyaltyCardScanBarcodeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanBarcodeOverlay == null) {
        break missingId;
      }

      id = R.id.fragmentLoyaltyCardScanCancel;
      ImageView fragmentLoyaltyCardScanCancel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanCancel == null) {
        break missingId;
      }

      id = R.id.fragmentLoyaltyCardScanScannerView;
      LoyaltyScannerView fragmentLoyaltyCardScanScannerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoyaltyCardScanScannerView == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here, after every lookup has succeeded.
      return new FragmentLoyaltyCardScanBinding((ConstraintLayout) rootView,
          fragmentLoyaltyCardScanBarcodeDescription, fragmentLoyaltyCardScanBarcodeGuideline,
          fragmentLoyaltyCardScanBarcodeGuidelineOr, fragmentLoyaltyCardScanBarcodeManualContainer,
          fragmentLoyaltyCardScanBarcodeManualImageView, fragmentLoyaltyCardScanBarcodeManualTextView,
          fragmentLoyaltyCardScanBarcodeOverlay, fragmentLoyaltyCardScanCancel,
          fragmentLoyaltyCardScanScannerView);
    }
    // Yields the full "package:type/name" form, for example
    // "com.velnemex:id/fragmentLoyaltyCardScanCancel".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding that exists always has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
