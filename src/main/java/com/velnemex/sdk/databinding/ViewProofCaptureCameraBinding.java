/*
 * Adds the proof capture camera layout's views to a given parent and binds three of them: a
 * ContourView, a TextureView and a FrameLayout, with the parent serving as the root. inflate
 * requires a non-null parent, attaches the layout there and hands the parent to bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.ContourView;

public final class ViewProofCaptureCameraBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContourView viewProofCaptureCameraContoursContourView;

  @NonNull
  public final TextureView viewProofCaptureCameraDebugTextureView;

  @NonNull
  public final FrameLayout viewProofCaptureCameraPreview;

  private ViewProofCaptureCameraBinding(@NonNull View rootView,
      @NonNull ContourView viewProofCaptureCameraContoursContourView,
      @NonNull TextureView viewProofCaptureCameraDebugTextureView,
      @NonNull FrameLayout viewProofCaptureCameraPreview) {
    this.rootView = rootView;
    this.viewProofCaptureCameraContoursContourView = viewProofCaptureCameraContoursContourView;
    this.viewProofCaptureCameraDebugTextureView = viewProofCaptureCameraDebugTextureView;
    this.viewProofCaptureCameraPreview = viewProofCaptureCameraPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProofCaptureCameraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before any inflation, since the views must be attached to the
    // parent for bind to find them there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_proof_capture_camera, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProofCaptureCameraBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    // id is set before each lookup so that, on a break, it names the missing view; views after
    // that one are not searched.
    missingId: {
      id = R.id.view_proof_capture_camera_contours_contour_view;
      ContourView viewProofCaptureCameraContoursContourView = ViewBindings.findChildViewById(rootView, id);
      if (viewProofCaptureCameraContoursContourView == null) {
        break missingId;
      }

      id = R.id.view_proof_capture_camera_debug_texture_view;
      TextureView viewProofCaptureCameraDebugTextureView = ViewBindings.findChildViewById(rootView, id);
      if (viewProofCaptureCameraDebugTextureView == null) {
        break missingId;
      }

      id = R.id.view_proof_capture_camera_preview;
      // Found by id like the other children; a view with this id of a class other than FrameLayout
      // throws a ClassCastException on assignment instead of being reported as missing.
      FrameLayout viewProofCaptureCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewProofCaptureCameraPreview == null) {
        break missingId;
      }

      // All three children were found, and the rootView that was searched becomes the binding's
      // root.
      return new ViewProofCaptureCameraBinding(rootView, viewProofCaptureCameraContoursContourView,
          viewProofCaptureCameraDebugTextureView, viewProofCaptureCameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
