/*
 * Shows the camera preview on a TextureView and keeps the frame's aspect ratio with a scale matrix
 * anchored at the top, centre or bottom. When the texture becomes available it stops the preview
 * and picks preview and picture sizes from the screen dimensions on an IO thread. Then, on the
 * main thread, it applies the matrix, attaches the texture and starts the camera through the
 * CameraManager. Destroying the texture disposes that chain; size changes and frame updates are
 * ignored.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.helpers.CameraHelper;
import com.velnemex.sdk.helpers.DeviceHelper;
import com.velnemex.sdk.helpers.LoggerHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewCameraPreview extends TextureView implements TextureView.SurfaceTextureListener {

  public static final int CROP_TOP = 0;
  public static final int CROP_CENTER = 1;
  public static final int CROP_BOTTOM = 2;

  private CameraManager mCameraManager;
  /**
   * Views built from XML keep the centre crop; only the three-argument constructor sets the
   * manager and the listener.
   */
  private int mCropType = CROP_CENTER;
  private Disposable mDisposable;

  public NewCameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NewCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public NewCameraPreview(Context context, final CameraManager cameraManager, int cropType) {
    super(context);
    mCameraManager = cameraManager;
    mCropType = cropType;
    setSurfaceTextureListener(this);
  }

  @Override
  public void onSurfaceTextureAvailable(final SurfaceTexture surface, int newWidth, int newHeight) {
    if (surface == null) {
      return;
    }

    mDisposable = Single.just(mCameraManager.getCamera())
    .subscribeOn(Schedulers.io())
    .map(camera -> {
      // stop preview before making changes
      try {
        camera.stopPreview();
      } catch (Exception e) {
      }

      int screenHeight = DeviceHelper.getScreenHeight();
      int screenWidth = DeviceHelper.getScreenWidth();

      // Same target as CameraPreview but taken from the screen, e.g. 1080x2340 gives max(1170,
      // 1280) = 1280 and 1080 * 1280 / 2340 = 590.
      int maxPreviewHeight = Math.max(screenHeight / 2, 1280);
      int maxPreviewWidth = (screenWidth * maxPreviewHeight) / screenHeight;
      Camera.Parameters parameters = camera.getParameters();
      Camera.Size previewSize = CameraHelper.getOptimalSize(parameters.getSupportedPreviewSizes(), maxPreviewWidth, maxPreviewHeight);
      Camera.Size photoSize = CameraHelper.getOptimalSize(parameters.getSupportedPictureSizes(), maxPreviewWidth, maxPreviewHeight);

      parameters.setPreviewSize(previewSize.width, previewSize.height);
      parameters.setPictureSize(photoSize.width, photoSize.height);
      parameters.setJpegQuality(70);
      camera.setParameters(parameters);

      return camera;
    })
    .observeOn(AndroidSchedulers.mainThread())
    .doOnSuccess(camera -> updateTextureMatrix(newWidth, newHeight))
    .subscribe(camera -> {
      try {
        mCameraManager.getCamera().setPreviewTexture(surface);
        mCameraManager.startCamera();
      } catch (Exception e) {
        LoggerHelper.log("Error starting camera preview: " + e.getMessage());
      }
    }, ex -> ex.printStackTrace());
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    // Returning true lets the TextureView release the SurfaceTexture itself.
    return true;
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }

  private void updateTextureMatrix(int width, int height) {
    Camera camera = mCameraManager.getCamera();
    int previewHeight = camera.getParameters().getPreviewSize().height;
    // The view width times the preview's width-to-height ratio gives the height the frame needs to
    // stay unstretched; ph is that height over the view height, and the width scale stays 1.
    int nh = (int)(width * (camera.getParameters().getPreviewSize().width / ((float)previewHeight)));
    float ph = nh / (float)(height);
    float pw = 1f;

    int px = width / 2;
    int py = height / 2;
    // E.g. a 1080x1600 view with a 1920x1080 preview gives nh 1920 and ph 1.2; pivot y 0 keeps the
    // top edge fixed, so the extra 320 px falls below the bottom. CROP_BOTTOM pins the bottom
    // edge, and any other value pins the middle.
    if (mCropType == CROP_TOP) {
      py = 0;
    } else if (mCropType == CROP_BOTTOM) {
      py = height;
    }

    Matrix matrix = new Matrix();
    matrix.setScale(pw, ph, px, py);
    setTransform(matrix);
    // The parent must accept FrameLayout.LayoutParams, as the frame in ContourDetectionCameraView
    // does.
    setLayoutParams(new FrameLayout.LayoutParams(width, height));
  }
}
