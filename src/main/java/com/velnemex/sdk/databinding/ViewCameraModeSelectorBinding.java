/*
 * Binds the view_camera_mode_selector layout into a parent container and exposes the auto and
 * manual mode text views. inflate attaches the layout to parent and then binds parent, which
 * becomes the root. bind finds the auto view first, then the manual view, and a binding is built
 * only when both are present.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnemex.sdk.R;

/**
 * A view binding for ViewCameraModeSelectorBinding
 */
@SuppressWarnings("ALL")
public final class ViewCameraModeSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView receiptCaptureAutoMode;

  @NonNull
  public final TextView receiptCaptureManualMode;

  private ViewCameraModeSelectorBinding(@NonNull View rootView,
      @NonNull TextView receiptCaptureAutoMode, @NonNull TextView receiptCaptureManualMode) {
    this.rootView = rootView;
    this.receiptCaptureAutoMode = receiptCaptureAutoMode;
    this.receiptCaptureManualMode = receiptCaptureManualMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraModeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early since parent is needed both to hold the inflated views and as the root for
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_camera_mode_selector, parent);
    // bind searches all of parent, so an id that also appears elsewhere in parent could resolve to
    // that other view.
    return bind(parent);
  }

  @NonNull
  public static ViewCameraModeSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.receipt_capture_auto_mode;
      TextView receiptCaptureAutoMode = rootView.findViewById(id);
      if (receiptCaptureAutoMode == null) {
        break missingId;
      }

      id = R.id.receipt_capture_manual_mode;
      TextView receiptCaptureManualMode = rootView.findViewById(id);
      if (receiptCaptureManualMode == null) {
        break missingId;
      }

      return new ViewCameraModeSelectorBinding(rootView, receiptCaptureAutoMode,
          receiptCaptureManualMode);
    }
    // If only the manual view is missing, id still holds R.id.receipt_capture_manual_mode, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
