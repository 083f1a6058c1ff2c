/*
 * Binds the view_scanner_multi_submit layout into a parent container and exposes six children: a
 * camera preview frame, two image views, two constraint guidelines and a VelnemexButton. inflate
 * attaches the layout to parent and passes parent to bind, so the container is the root. bind
 * looks the children up in a fixed order and builds the binding only when all six are present;
 * otherwise it throws naming the first missing id.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.VelnemexButton;

/**
 * A view binding for ViewScannerMultiSubmitBinding
 */
@SuppressWarnings("ALL")
public final class ViewScannerMultiSubmitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout scannerCameraPreview;

  @NonNull
  public final ImageView scannerFrame;

  /**
   * Guidelines are views too, so they are looked up and checked like the others; a layout lacking
   * either guideline fails to bind.
   */
  @NonNull
  public final Guideline scannerGuidelineLeft;

  @NonNull
  public final Guideline scannerGuidelineRight;

  @NonNull
  public final VelnemexButton scannerOffersNoBarcodeButton;

  @NonNull
  public final ImageView scannerZoneResultImageView;

  /**
   * Private so the only way to get an instance is through bind, after all six lookups succeed.
   */
  private ViewScannerMultiSubmitBinding(@NonNull View rootView,
      @NonNull FrameLayout scannerCameraPreview, @NonNull ImageView scannerFrame,
      @NonNull Guideline scannerGuidelineLeft, @NonNull Guideline scannerGuidelineRight,
      @NonNull VelnemexButton scannerOffersNoBarcodeButton,
      @NonNull ImageView scannerZoneResultImageView) {
    this.rootView = rootView;
    this.scannerCameraPreview = scannerCameraPreview;
    this.scannerFrame = scannerFrame;
    this.scannerGuidelineLeft = scannerGuidelineLeft;
    this.scannerGuidelineRight = scannerGuidelineRight;
    this.scannerOffersNoBarcodeButton = scannerOffersNoBarcodeButton;
    this.scannerZoneResultImageView = scannerZoneResultImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScannerMultiSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early because parent is both the attach target and the root; a null value would
    // otherwise fail inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_scanner_multi_submit, parent);
    // The search covers all of parent, so children the container held before inflation are also
    // visible to bind.
    return bind(parent);
  }

  @NonNull
  public static ViewScannerMultiSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.scanner_camera_preview;
      FrameLayout scannerCameraPreview = rootView.findViewById(id);
      if (scannerCameraPreview == null) {
        break missingId;
      }

      id = R.id.scanner_frame;
      ImageView scannerFrame = rootView.findViewById(id);
      if (scannerFrame == null) {
        break missingId;
      }

      id = R.id.scanner_guideline_left;
      Guideline scannerGuidelineLeft = rootView.findViewById(id);
      if (scannerGuidelineLeft == null) {
        break missingId;
      }

      id = R.id.scanner_guideline_right;
      Guideline scannerGuidelineRight = rootView.findViewById(id);
      if (scannerGuidelineRight == null) {
        break missingId;
      }

      id = R.id.scannerOffersNoBarcodeButton;
      // Cast to VelnemexButton on assignment; a view of another type under this id fails with a
      // ClassCastException, not the missing-view message.
      VelnemexButton scannerOffersNoBarcodeButton = rootView.findViewById(id);
      if (scannerOffersNoBarcodeButton == null) {
        break missingId;
      }

      id = R.id.scanner_zone_result_image_view;
      ImageView scannerZoneResultImageView = rootView.findViewById(id);
      if (scannerZoneResultImageView == null) {
        break missingId;
      }

      return new ViewScannerMultiSubmitBinding(rootView, scannerCameraPreview, scannerFrame,
          scannerGuidelineLeft, scannerGuidelineRight, scannerOffersNoBarcodeButton,
          scannerZoneResultImageView);
    }
    // For example, with the preview and frame found but scanner_guideline_left absent, id holds
    // R.id.scanner_guideline_left and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
