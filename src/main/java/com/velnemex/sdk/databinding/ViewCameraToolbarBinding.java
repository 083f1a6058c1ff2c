/*
 * Inflates the camera toolbar layout into a given parent and binds its two TopImageButton views
 * and its CameraCaptureButton, using the parent itself as the root. inflate refuses a null parent,
 * adds the layout's views to it, then calls bind. bind resolves the three children in order and
 * throws a NullPointerException naming the first missing id.
 */
package com.velnemex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.CameraCaptureButton;
import com.velnemex.sdk.features.commons.views.TopImageButton;

public final class ViewCameraToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TopImageButton cameraToolbarAddPictureImageButton;

  @NonNull
  public final TopImageButton cameraToolbarSubmitImageButton;

  @NonNull
  public final CameraCaptureButton cameraToolbarTakePictureImageView;

  private ViewCameraToolbarBinding(@NonNull View rootView,
      @NonNull TopImageButton cameraToolbarAddPictureImageButton,
      @NonNull TopImageButton cameraToolbarSubmitImageButton,
      @NonNull CameraCaptureButton cameraToolbarTakePictureImageView) {
    this.rootView = rootView;
    this.cameraToolbarAddPictureImageButton = cameraToolbarAddPictureImageButton;
    this.cameraToolbarSubmitImageButton = cameraToolbarSubmitImageButton;
    this.cameraToolbarTakePictureImageView = cameraToolbarTakePictureImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which is why the binding is built from parent and not
    // from the return value.
    inflater.inflate(R.layout.view_camera_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCameraToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that failed to resolve.
    int id;
    missingId: {
      id = R.id.camera_toolbar_add_picture_image_button;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id of another class throws a ClassCastException instead of being reported as missing.
      TopImageButton cameraToolbarAddPictureImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraToolbarAddPictureImageButton == null) {
        break missingId;
      }

      id = R.id.camera_toolbar_submit_image_button;
      TopImageButton cameraToolbarSubmitImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraToolbarSubmitImageButton == null) {
        break missingId;
      }

      id = R.id.camera_toolbar_take_picture_image_view;
      CameraCaptureButton cameraToolbarTakePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraToolbarTakePictureImageView == null) {
        break missingId;
      }

      return new ViewCameraToolbarBinding(rootView, cameraToolbarAddPictureImageButton,
          cameraToolbarSubmitImageButton, cameraToolbarTakePictureImageView);
    }
    // Reached only by a break from the block above; getResourceName turns the numeric id into its
    // package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
