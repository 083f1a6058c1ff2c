/*
 * Inflates the camera toolbar layout into itself and hands out its submit, add-picture and capture
 * buttons through getters, so a caller can attach listeners. All three constructors run init, so
 * the getters return whatever the layout ids resolve to once construction finishes.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnemex.sdk.R;
import com.velnemex.sdk.features.commons.views.CameraCaptureButton;
import com.velnemex.sdk.features.commons.views.TopImageButton;

public class CameraToolbarView extends ConstraintLayout {

  private TopImageButton mSubmitImageButton;
  private TopImageButton mAddPictureImageButton;
  private CameraCaptureButton mCameraCaptureButton;

  public TopImageButton getSubmitImageButton() {
    return mSubmitImageButton;
  }

  public TopImageButton getAddPictureImageButton() {
    return mAddPictureImageButton;
  }

  public CameraCaptureButton getCameraCaptureButton() {
    return mCameraCaptureButton;
  }

  public CameraToolbarView(Context context) {
    super(context);
    init(context);
  }

  public CameraToolbarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CameraToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Inflating with this as the root adds the layout's views as children, so the findViewById
   * lookups below search that inflated content.
   */
  private void init(Context context) {
    inflate(context, R.layout.view_camera_toolbar, this);

    mSubmitImageButton = findViewById(R.id.camera_toolbar_submit_image_button);
    mAddPictureImageButton = findViewById(R.id.camera_toolbar_add_picture_image_button);
    mCameraCaptureButton = findViewById(R.id.camera_toolbar_take_picture_image_view);
  }
}
