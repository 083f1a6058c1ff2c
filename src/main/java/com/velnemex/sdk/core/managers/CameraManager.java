/*
 * Wraps one android.hardware.Camera for preview and still capture, streaming preview frames
 * through a BehaviorSubject and delivering JPEG captures as a Single. getCamera opens the camera
 * lazily. startCamera applies the stored flash mode, picks a focus mode, hooks preview frames and
 * starts the preview, and releaseCamera closes everything. Most other methods call mCamera
 * directly and expect it to be open. A safeToTakePicture flag, set once preview starts and cleared
 * while a capture is in flight, keeps captures from overlapping. On cameras with only plain auto
 * focus, a Handler loop re-triggers focus every second.
 */
package com.velnemex.sdk.core.managers;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.velnemex.sdk.core.errors.exceptions.ShmCameraNotAvailableException;
import com.velnemex.sdk.core.errors.exceptions.ShmUnsafeTakePictureException;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.helpers.CameraHelper;

import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Manages Camera
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    /**
     * Delay between focus triggers in the scheduleAutoFocus loop.
     */
    private final long REFRESH_MANUAL_FOCUS_IN_MILLISECOND = 1000L;
    private Camera mCamera;
    private int mCameraId;
    private int mCameraOrientation;
    private int mCaptureDuration;
    private Handler mAutofocusHandler;
    /**
     * Kept across release and camera switches, so the next startCamera reapplies the last torch
     * choice.
     */
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    private BehaviorSubject<Pair<byte[], Camera>> mPreviewCallbackPicture;
    private PublishSubject<Picture> mPictureTaken;
    /**
     * True only between startPreview and the start of a capture or a release.
     */
    private boolean safeToTakePicture = false;

    /**
     * Only resolves the camera id; nothing is opened until getCamera is called.
     */
    public CameraManager(ShmCameraFacing shmCameraFacing) {
        mCameraId = CameraHelper.getCameraId(shmCameraFacing);
    }

    /**
     * Expects an open camera. Afterwards, getCamera opens the newly chosen one.
     */
    public void switchCamera(ShmCameraFacing shmCameraFacing) {
        mCamera.release();
        mCamera = null;
        mCameraId = CameraHelper.getCameraId(shmCameraFacing);
    }

    public Camera getCamera() {
        // Opens on the first call and reuses the instance afterwards. The result stays null when
        // the camera cannot be opened, so callers must check it.
        if (mCamera == null) {

            mCamera = CameraHelper.getCameraInstance(mCameraId);

            if (mCamera == null) {
                Log.d("testing", "camera unavailable ..");
            }
        }

        return mCamera;
    }

    public int getCameraId() {
        return mCameraId;
    }

    public int getCameraOrientation() {
        return mCameraOrientation;
    }

    public void startCamera() {

        // If getCamera has not succeeded before, this does nothing and captures stay refused.
        if (mCamera == null) {
            return;
        }

        updateFlashMode(mFlashMode);
        setAutoFocus();
        setPreviewCallback();

        // Preview starts only after flash, focus and the frame callback are in place, and capture
        // is allowed only once it runs.
        mCamera.startPreview();
        safeToTakePicture = true;
    }

    public void switchTorchMode(boolean torchOn) {
        if (torchOn) {
            mFlashMode = Camera.Parameters.FLASH_MODE_TORCH;
        } else {
            mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
        }
        // With the camera closed the mode is only stored, and the next startCamera applies it.
        updateFlashMode(mFlashMode);
    }

    private void updateFlashMode(String flashMode) {

        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(flashMode);
            mCamera.setParameters(parameters);
        }
    }

    public void releaseCamera() {

        if (mCamera == null) {
            return;
        }

        // Preview and frame callback are stopped before release. The handler is then dropped so
        // the pending focus task finds null and stops, and the frame subject is completed.
        mCamera.stopPreview();
        mCamera.setPreviewCallback(null);
        mCamera.release();
        mCamera = null;
        safeToTakePicture = false;
        if (mAutofocusHandler != null) {
            mAutofocusHandler.removeCallbacksAndMessages(null);
            mAutofocusHandler = null;
        }

        stopPreviewCallbackPicture();
    }

    public BehaviorSubject<Pair<byte[], Camera>> getPreviewCallbackPicture() {
        if (mPreviewCallbackPicture != null) {
            return mPreviewCallbackPicture;
        }

        // The subject replays the latest frame to new subscribers. It must exist before
        // startCamera, because setPreviewCallback hooks frames only when it does.
        return mPreviewCallbackPicture = BehaviorSubject.create();
    }

    public PublishSubject<Picture> getPictureTaken() {
        if (mPictureTaken == null) {
            mPictureTaken = PublishSubject.create();
        }
        return mPictureTaken;
    }

    /**
     * Completes current subscribers and drops the subject, so after a restart callers must fetch a
     * new one.
     */
    public void stopPreviewCallbackPicture() {
        if (mPreviewCallbackPicture != null) {
            mPreviewCallbackPicture.onComplete();
            mPreviewCallbackPicture = null;
        }
    }

    private void setPreviewCallback() {

        if (mPreviewCallbackPicture == null) {
            return;
        }

        mCamera.setPreviewCallback((data, camera) -> {
            if (mPreviewCallbackPicture != null) {
                mPreviewCallbackPicture.onNext(new Pair<>(data, camera));
            }
        });
    }

    public Single<Pair<byte[], Camera>> takePicture() {
        // Runs on subscription, not on call. Without autofocus it captures at once; the JPEG bytes
        // arrive in the third takePicture callback, which also allows capture again.
        return Single.create(subscriber -> {
            if (!hasAutoFocus()) {
                if (!safeToTakePicture) {
                    subscriber.onError(new ShmUnsafeTakePictureException());
                    return;
                }
                safeToTakePicture = false;
                mCamera.takePicture(null, null, (data, camera) -> {
                    subscriber.onSuccess(new Pair<>(data, camera));
                    safeToTakePicture = true;
                });
            } else {
                // Cancelling focus and nulling the handler stop the periodic focus loop, which
                // stays stopped until setAutoFocus runs again.
                mCamera.cancelAutoFocus();
                mAutofocusHandler = null;

                Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
                    // Only the first autofocus callback takes the picture
                    private boolean hasBeenCalled = false;

                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // Guards against the focus callback firing more than once for a single
                        // capture request.
                        if (hasBeenCalled) {
                            return;
                        }
                        hasBeenCalled = true;

                        if (camera == null) {
                            subscriber.onError(new ShmCameraNotAvailableException());
                            return;
                        }
                        if (!safeToTakePicture) {
                            subscriber.onError(new ShmUnsafeTakePictureException());
                            return;
                        }
                        safeToTakePicture = false;
                        camera.takePicture(null, null, (data, camera1) -> {
                            subscriber.onSuccess(new Pair<>(data, camera1));
                            safeToTakePicture = true;
                        });
                    }

                };
                mCamera.autoFocus(autoFocusCallback);
            }
        });
    }

    public void setCameraOrientation(Activity activity) {
        mCameraOrientation = CameraHelper.getCameraDisplayOrientation(activity, mCameraId);
        mCamera.setDisplayOrientation(mCameraOrientation);
    }

    public void setAutoFocus() {
        mCamera.cancelAutoFocus();
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is preferred because it needs no triggering. Plain auto mode
        // starts the one-second trigger loop instead, and a camera with neither keeps its current
        // focus mode.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            Log.d(TAG, "auto focus mode: continous");
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            Log.d(TAG, "auto focus mode: auto");
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            mAutofocusHandler = new Handler();
            scheduleAutoFocus();
        } else {
            Log.d(TAG, "no auto focus");
        }

        mCamera.setParameters(parameters);
    }

    public boolean hasAutoFocus() {
        // Reads parameters from mCamera, so the camera must already be open.
        List<String> focusModes = mCamera.getParameters().getSupportedFocusModes();
        return focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public boolean hasContinuousAutoFocus() {

        boolean hasContinuous = false;

        // getCamera may open the camera as a side effect.
        Camera camera = getCamera();

        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            hasContinuous = focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        return hasContinuous;
    }

    private void scheduleAutoFocus() {
        // A focus callback can still arrive after releaseCamera has dropped the handler.
        if (mAutofocusHandler == null) {
            return;
        }
        // Each focus completion schedules the next trigger. The loop keeps running until
        // releaseCamera or takePicture clears the handler.
        mAutofocusHandler.postDelayed(() -> {
            if (mAutofocusHandler == null) {
                return;
            }
            try {
                mCamera.autoFocus((success, camera) -> scheduleAutoFocus());
            } catch (RuntimeException re) {
                // Retry on the next cycle
                scheduleAutoFocus();
            }
        }, REFRESH_MANUAL_FOCUS_IN_MILLISECOND);
    }

    public int getCaptureDuration() {
        return mCaptureDuration;
    }

    /**
     * Stored for callers; nothing else in this class reads it.
     */
    public void setCaptureDuration(int mCaptureDuration) {
        this.mCaptureDuration = mCaptureDuration;
    }
}
