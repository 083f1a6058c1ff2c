/*
 * Binds the scanner layout's fade view, graphic overlay and camera preview to typed final fields,
 * either after inflating the layout into a parent or on an existing view tree. bind looks the
 * three children up in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding holds all three.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.scanner.camera.CameraSourcePreview;
import com.velnemex.sdk.features.scanner.camera.GraphicOverlay;

public final class ViewScannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View scannerFadeView;

  @NonNull
  public final GraphicOverlay scannerGraphicOverlay;

  @NonNull
  public final CameraSourcePreview scannerPreview;

  private ViewScannerBinding(@NonNull View rootView, @NonNull View scannerFadeView,
      @NonNull GraphicOverlay scannerGraphicOverlay,
      @NonNull CameraSourcePreview scannerPreview) {
    this.rootView = rootView;
    this.scannerFadeView = scannerFadeView;
    this.scannerGraphicOverlay = scannerGraphicOverlay;
    this.scannerPreview = scannerPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent during inflation, so bind receives parent as its root and
    // getRoot returns that parent.
    inflater.inflate(R.layout.view_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run fade view, overlay, preview; only the first missing one is reported, even if
    // later ones are also absent.
    missingId: {
      id = R.id.scannerFadeView;
      View scannerFadeView = ViewBindings.findChildViewById(rootView, id);
      if (scannerFadeView == null) {
        break missingId;
      }

      id = R.id.scannerGraphicOverlay;
      // The generic lookup is cast to GraphicOverlay on assignment, so a view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      GraphicOverlay scannerGraphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerGraphicOverlay == null) {
        break missingId;
      }

      id = R.id.scannerPreview;
      CameraSourcePreview scannerPreview = ViewBindings.findChildViewById(rootView, id);
      if (scannerPreview == null) {
        break missingId;
      }

      return new ViewScannerBinding(rootView, scannerFadeView, scannerGraphicOverlay,
          scannerPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
