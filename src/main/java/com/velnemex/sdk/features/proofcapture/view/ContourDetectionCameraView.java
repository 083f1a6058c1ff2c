/*
 * Camera screen that draws detected contours over a live preview, acting as the view side of a
 * ContourDetectionCameraPresenter that it creates. Public start, stop, take-picture and reset
 * calls forward to the presenter. The presenter calls back through the IContourDetectionCameraView
 * methods to insert or remove the preview, recolour the contour paint and clear contours. Each
 * constructor reads the stroke width before inflating, because init hands the already built Paint
 * to the ContourView.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnemex.sdk.R;
import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.features.commons.views.ContourView;
import com.velnemex.sdk.features.proofcapture.presenter.ContourDetectionCameraPresenter;
import com.velnemex.sdk.features.proofcapture.presenter.IContourDetectionCameraView;

public class ContourDetectionCameraView extends ConstraintLayout implements IContourDetectionCameraView {

  private ContourDetectionCameraPresenter mPresenter;

  private FrameLayout mCameraFrameLayout;
  private View mCameraPreview;
  private ContourView mContourView;
  private Paint mContourPaint;

  public ContourDetectionCameraView(Context context) {
    super(context);
    initAttributes(context, null);
    init(context);
  }

  public ContourDetectionCameraView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
    init(context);
  }

  public ContourDetectionCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
    init(context);
  }

  public void startCapture(CameraManager cameraManager) {
    mPresenter.openSession(cameraManager);
  }

  public void stopCapture() {
    mPresenter.closeSession();
  }

  public void takePicture() {
    mPresenter.takePicture();
  }

  /**
   * The color field is a color resource id, resolved against the current context on each call.
   */
  @Override
  public void updateContourPaint(PaintContourData paintContourData) {
    mContourPaint.setColor(getContext().getColor(paintContourData.color));
  }

  @Override
  public void addCamera(CameraManager cameraManager) {
    // Without a camera no preview is created, so a later call can still add one once the manager
    // has a camera.
    if (cameraManager.getCamera() == null) {
      return;
    }

    if (mCameraPreview == null) {
      // The context must be an Activity, because the cast throws otherwise.
      cameraManager.setCameraOrientation((Activity)getContext());
      mCameraPreview = new NewCameraPreview(getContext(), cameraManager, NewCameraPreview.CROP_TOP);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      params.gravity = Gravity.CENTER;
      mCameraPreview.setLayoutParams(params);
      // Index 0 puts the preview first in drawing order, beneath any other children of the frame.
      mCameraFrameLayout.addView(mCameraPreview, 0);
    }
  }

  @Override
  public void removeCamera(CameraManager cameraManager) {
    if (mCameraPreview != null) {
      mCameraFrameLayout.removeView(mCameraPreview);
      // Clearing the field lets the next addCamera build a fresh preview.
      mCameraPreview = null;
    }
  }

  @Override
  public void cleanContours() {
    mContourView.clean();
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    int contourStrokeWidth = 0;

    // With the one-argument constructor attrs is null and only theme defaults apply; recycle in
    // finally returns the array even if reading throws.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContourDetectionCameraView, 0, 0);
    try {
      // A missing attribute leaves the stroke width at 0.
      contourStrokeWidth = a.getDimensionPixelOffset(R.styleable.ContourDetectionCameraView_shm_pcc_stroke_width, 0);
    } finally {
      a.recycle();
    }

    mContourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mContourPaint.setStyle(Paint.Style.STROKE);
    mContourPaint.setStrokeJoin(Paint.Join.ROUND);
    mContourPaint.setStrokeWidth(contourStrokeWidth);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_proof_capture_camera, this);
    mCameraFrameLayout = findViewById(R.id.view_proof_capture_camera_preview);
    mContourView = findViewById(R.id.view_proof_capture_camera_contours_contour_view);
    mContourView.setPaint(mContourPaint);

    mPresenter = new ContourDetectionCameraPresenter(this);
  }

  public void reset(ProofCameraItemData itemData) {
    mPresenter.reset(itemData);
  }
}
