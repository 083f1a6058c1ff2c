/*
 * Adds the offer scanner layout's views into a given parent and binds six of them: three
 * ImageViews, a SpinnerView and two ConstraintLayout Guidelines, with the parent kept as the root.
 * inflate rejects a null parent, attaches the layout to it and calls bind on it. bind looks up the
 * six ids one after another, stops at the first that is absent, and throws a NullPointerException
 * that names it.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.SpinnerView;

public final class ViewOfferScannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView scannerBarcodeOverlayImageView;

  @NonNull
  public final Guideline scannerGuidelineLeft;

  @NonNull
  public final Guideline scannerGuidelineRight;

  @NonNull
  public final SpinnerView scannerLoaderImageView;

  @NonNull
  public final ImageView scannerResultImageView;

  @NonNull
  public final ImageView scannerSightImageView;

  private ViewOfferScannerBinding(@NonNull View rootView,
      @NonNull ImageView scannerBarcodeOverlayImageView, @NonNull Guideline scannerGuidelineLeft,
      @NonNull Guideline scannerGuidelineRight, @NonNull SpinnerView scannerLoaderImageView,
      @NonNull ImageView scannerResultImageView, @NonNull ImageView scannerSightImageView) {
    this.rootView = rootView;
    this.scannerBarcodeOverlayImageView = scannerBarcodeOverlayImageView;
    this.scannerGuidelineLeft = scannerGuidelineLeft;
    this.scannerGuidelineRight = scannerGuidelineRight;
    this.scannerLoaderImageView = scannerLoaderImageView;
    this.scannerResultImageView = scannerResultImageView;
    this.scannerSightImageView = scannerSightImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the views there, so bind searches parent and stores it as the
    // root, not the view this call returns.
    inflater.inflate(R.layout.view_offer_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOfferScannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    // The lookup order decides which id is reported. For example, if both guidelines were absent,
    // id would still hold scannerGuidelineLeft when the block is left, and the right guideline
    // would never be looked up.
    missingId: {
      id = R.id.scannerBarcodeOverlayImageView;
      ImageView scannerBarcodeOverlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (scannerBarcodeOverlayImageView == null) {
        break missingId;
      }

      id = R.id.scannerGuidelineLeft;
      // A Guideline is a view, so it is found by id like the others; a view with this id of
      // another class throws a ClassCastException on assignment.
      Guideline scannerGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (scannerGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.scannerGuidelineRight;
      Guideline scannerGuidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (scannerGuidelineRight == null) {
        break missingId;
      }

      id = R.id.scannerLoaderImageView;
      SpinnerView scannerLoaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (scannerLoaderImageView == null) {
        break missingId;
      }

      id = R.id.scannerResultImageView;
      ImageView scannerResultImageView = ViewBindings.findChildViewById(rootView, id);
      if (scannerResultImageView == null) {
        break missingId;
      }

      id = R.id.scannerSightImageView;
      ImageView scannerSightImageView = ViewBindings.findChildViewById(rootView, id);
      if (scannerSightImageView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ViewOfferScannerBinding(rootView, scannerBarcodeOverlayImageView,
          scannerGuidelineLeft, scannerGuidelineRight, scannerLoaderImageView,
          scannerResultImageView, scannerSightImageView);
    }
    // The resource name gives a readable identifier in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
