/*
 * Shows a camera preview on a SurfaceView and sizes the camera for it, using the Camera held by
 * the CameraManager passed to the three-argument constructor. When the surface is created, the
 * camera is pointed at the holder. On each surface change it stops the preview, picks preview and
 * picture sizes on an IO thread, then on the main thread reattaches the holder and starts the
 * camera through the manager. Destroying the surface disposes the pending chain, and onMeasure
 * narrows the view so its width follows the chosen preview's aspect ratio at the measured height.
 */
package com.velnemex.sdk.features.proofcapture.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.helpers.CameraHelper;
import com.velnemex.sdk.helpers.LoggerHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

  private CameraManager mCameraManager;
  private SurfaceHolder mHolder;
  /**
   * Chain from the latest surfaceChanged, kept so surfaceDestroyed can stop a pending start from
   * reaching a surface that is gone.
   */
  private Disposable mDisposable;

  public CameraPreview(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CameraPreview(Context context, final CameraManager cameraManager) {
    super(context);
    mCameraManager = cameraManager;
    initHolder();
  }

  public void initHolder() {
    // Install a SurfaceHolder.Callback so we get notified when the underlying surface is created and destroyed.
    mHolder = getHolder();
    mHolder.addCallback(this);
  }

  public void surfaceCreated(SurfaceHolder holder) {
    // The Surface has been created, now tell the camera where to draw the preview.
    try {
      mCameraManager.getCamera().setPreviewDisplay(holder);
    } catch (IOException e) {
      LoggerHelper.log("Error setting camera preview: " + e.getMessage());
    }
  }

  public void surfaceDestroyed(SurfaceHolder holder) {
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  public void surfaceChanged(final SurfaceHolder holder, int format, int w, int h) {
    if (holder.getSurface() == null) {
      return;
    }

    // Single.just reads the camera on the calling thread while the chain is built; only the map
    // step runs on the IO scheduler.
    mDisposable = Single.just(mCameraManager.getCamera())
    .subscribeOn(Schedulers.io())
    .map(camera -> {
      // stop preview before making changes
      try {
        // Any failure while stopping is ignored, so reconfiguring goes ahead even when no preview
        // was running.
        camera.stopPreview();
      } catch (Exception e) {
      }

      // The target height is at least 1280 and the width keeps the surface ratio, e.g. w 1080 and
      // h 1920 give max(960, 1280) = 1280 and 1080 * 1280 / 1920 = 720, so sizes near 720x1280 are
      // sought.
      int maxPreviewHeight = Math.max(h / 2, 1280);
      int maxPreviewWidth = (w * maxPreviewHeight) / h;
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
    .subscribe(camera -> {
      // A failure here is only logged, which leaves the preview stopped.
      try {
        camera.setPreviewDisplay(holder);
        mCameraManager.startCamera();
      } catch (Exception e) {
        LoggerHelper.log("Error starting camera preview: " + e.getMessage());
      }
    }, ex -> ex.printStackTrace());
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // resolveSize honours the parent's spec, so height is the size the parent allows.
    int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);

    Camera.Parameters params = mCameraManager.getCamera().getParameters();
    Camera.Size previewSize = CameraHelper.getOptimalSize(params.getSupportedPreviewSizes(), width, height);

    // Short side over long side, whatever the orientation, e.g. a 1280x720 preview gives 720 /
    // 1280 = 0.5625, and a height of 1920 then gives a width of 1080.
    float previewSizeFactor = (float)(previewSize.height < previewSize.width ? previewSize.height : previewSize.width) / (previewSize.height < previewSize.width ? previewSize.width : previewSize.height);
    int finalWidth = (int) (height * previewSizeFactor);

    setMeasuredDimension(finalWidth, height);
  }
}
