/*
 * SurfaceView that shows a live preview from a legacy android.hardware.Camera and owns that camera
 * until its surface is destroyed. The constructor sizes the view to full screen width with a
 * height taken from the camera's picture aspect ratio, leaving the remaining screen height in
 * mToolbarHeight. On surface creation settings are applied and the surface attached; each
 * surfaceChanged restarts the preview, and surfaceDestroyed stops it and releases the camera.
 * Camera ids come from CameraActivity, and error paths cast the context to CameraActivity.
 */
package com.velnemex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraApp";
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private Context mContext;
    /**
     * Set just before startPreview is called and cleared by stopPreview.
     */
    private boolean previewRunning = false;
    /**
     * Screen height minus preview height; a 1080x1920 screen with a 4000x3000 picture gives
     * preview height 1440 and 480 here.
     */
    public int mToolbarHeight;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mContext = context;

        mCamera = camera;

        // Reads the camera's parameters, so mCamera must be assigned first.
        setPreviewSize(context);

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Ignored on API 11 and later, where the type is set automatically.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Only swaps the reference; the previous camera is neither stopped nor released here.
     */
    protected void setCamera(Camera camera) {
        mCamera = camera;
    }

    private void setPreviewSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Logged only; sizing uses the picture ratio.
        Float screenRation = (float) display.getHeight() / display.getWidth();
        Log.d(TAG, "Camera => Screen Size: "+ display.getHeight() +"x"+ display.getWidth());
        Log.d(TAG, "Camera => Screen Ratio: "+ screenRation);

        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size pictureSize = parameters.getPictureSize();

        // Width over height of a landscape picture size, so multiplying by screen width yields a
        // taller portrait height.
        Float pictureRatio = (float) pictureSize.width / pictureSize.height;
        Log.d(TAG, "Camera => Picture Size: "+ pictureSize.width +"x"+ pictureSize.height);
        Log.d(TAG, "Camera => Picture Ratio: "+ pictureRatio);

        mPreviewWidth = display.getWidth();
        mPreviewHeight = (int) (pictureRatio * mPreviewWidth);

        mToolbarHeight = display.getHeight() - mPreviewHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the computed preview size.
        this.setMeasuredDimension(mPreviewWidth, mPreviewHeight);
    }

    protected void stopPreview() {
        if (mCamera != null && previewRunning) {
            mCamera.stopPreview();
            previewRunning = false;
        }
    }

    /**
     * Picks the largest area, keeping the first on ties; 1920x1080 (2073600) beats 640x480
     * (307200), and null or empty input gives null.
     */
    private static Camera.Size getOptimalPictureSize(final List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size size = null;
        long resolution = 0;
        for (Camera.Size s : sizes) {
            if (s.width * s.height > resolution) {
                size = s;
                resolution = s.width * s.height;
            }
        }
        return size;
    }

    private void prepareCameraSettings() {
        if (mCamera != null) {

            mCamera.setDisplayOrientation(90);
            Camera.Parameters param = mCamera.getParameters();
            param.set("orientation", "portrait");

            int cameraId;
            // Type id 0 selects the front camera; any other value selects the back camera.
            if ( CameraActivity.getCurrentCameraTypeId() == 0 ) {
                cameraId = CameraActivity.getFrontCameraId();
            } else {
                cameraId = CameraActivity.getBackCameraId();
            }

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);

            // Fixed JPEG rotations for portrait: 270 for front-facing, 90 otherwise, regardless of
            // the sensor's reported orientation.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                param.setRotation(270);
            }
            else {
                param.setRotation(90);
            }

            // Preference order is continuous picture, then auto, then macro; if none is supported
            // the focus mode is left as is.
            List<String> supportedFocusModes = param.getSupportedFocusModes();
            if(supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if(supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            else if(supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
            }

            // Get the optimal size (with the highest resolution)
            List<Camera.Size> pictSizes = param.getSupportedPictureSizes();
            Camera.Size pictureSize = getOptimalPictureSize(pictSizes);
            if (pictureSize != null) {
                param.setPictureSize(pictureSize.width, pictureSize.height);
            }

            // Set parameters for the camera
            mCamera.setParameters(param);
        }
    }

    /**
     * A running preview is stopped first, ignoring errors, because settings are reapplied before
     * the surface is attached again; on failure the activity gets error -1 and is finished.
     */
    protected void startPreview(SurfaceHolder previewHolder){

    if (mCamera != null) {

        if (previewRunning) {
          try { mCamera.stopPreview(); } catch (Exception e) { /* do nothing */ }
        }

            prepareCameraSettings();

            try {
                mCamera.setPreviewDisplay(previewHolder);

                // Start the preview
                previewRunning = true;
                mCamera.startPreview();
            }
            catch (Exception e) {
                ((CameraActivity)mContext).onError(-1, "Unable to setup preview surface: "+ e.getMessage());
                ((CameraActivity)mContext).finish();
            }
    }
  }
    /**
     * Attaches the surface without starting the preview, which waits for surfaceChanged; a
     * released camera makes setPreviewDisplay throw, which lands in the error path.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        try {

            prepareCameraSettings();

            mCamera.setPreviewDisplay(holder);

        } catch (Exception e){
            ((CameraActivity)mContext).onError(-1, "Unable to setup preview surface: "+ e.getMessage());
            ((CameraActivity)mContext).backCallback = null;
            ((CameraActivity)mContext).finish();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();

        if (mCamera != null) {
            // Important: Call release() to release the camera for use by other
            // applications.
            mCamera.release();
            // Cleared so later stop and start calls skip the released camera.
            mCamera = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Restart the preview; startPreview stops a running preview first.

        startPreview(holder);
    }
}
