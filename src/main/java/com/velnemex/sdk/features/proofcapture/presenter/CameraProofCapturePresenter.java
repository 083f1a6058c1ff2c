/*
 * Drives the in-app camera capture screen on top of the picture list kept by
 * ProofCapturePresenter. On creation it subscribes to the CameraManager's picture stream, which
 * ContourDetectionCameraPresenter feeds after each shot, and shows every picture on the main
 * thread. It also sets up the toolbar, adds a camera item and chooses the overlay and switch
 * controls. Resume and pause open and release the camera, and a permission result either adds the
 * camera or leaves the screen. The capture duration is 500 until a picture exists and 1000
 * afterwards, and it falls back to 500 when removals empty the list.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.Manifest;

import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmCameraFacing;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionOverlay;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent;
import com.velnemex.sdk.core.model.upload.Picture;
import com.velnemex.sdk.helpers.CameraHelper;
import com.velnemex.sparrow.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CameraProofCapturePresenter extends ProofCapturePresenter<ICameraProofCaptureView> {
    /**
     * Current facing, which starts from the configuration and is flipped by switchCamera.
     */
    private ShmCameraFacing mCameraFacing;
    private final CameraManager mCameraManager;
    /**
     * Durations passed to setCaptureDuration; the shorter one applies while no picture has been
     * taken yet.
     */
    private static final int FIRST_CAPTURE_DURATION = 500;
    private static final int DEFAULT_CAPTURE_DURATION = 1000;

    public CameraProofCapturePresenter(ICameraProofCaptureView view,
                                       ShmProofCaptureConfiguration proofConfig,
                                       int processId,
                                       int step) {
        super(view, proofConfig, processId, step, ProofCapturePresenter.ProofCaptureType.CAMERA_TYPE);

        this.mCameraFacing = proofConfig.getCameraFacing();
        this.mCameraManager = new CameraManager(this.mCameraFacing);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // Pictures are received on an io thread but shown on the main thread. The subscription
        // joins getDisposables() along with the presenter's other subscriptions.
        Disposable s = mCameraManager.getPictureTaken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> mView.showPicture(value), Throwable::printStackTrace);
        getDisposables().add(s);
        // The last argument is true when the configuration allows only a single picture.
        CameraToolbarData cameraToolbarData = new CameraToolbarData(
            true,
                (view) -> onAddPictureClicked(),
                (view) -> onCameraCaptureClicked(),
                R.color.contentSecondary,
                !mProofConfig.getAllowMultiplePictures()
        );
        mView.showCameraToolbar(cameraToolbarData);

        addCamera();

        // Starts at the first-capture duration; addPicture raises it once a picture is added.
        mCameraManager.setCaptureDuration(FIRST_CAPTURE_DURATION);

        if (mProofConfig.getOverlay() == ShmSubmissionOverlay.NONE) {
            mView.hideOverlay();
        }

        // The camera switch is offered only when there is no overlay and the configuration starts
        // on the front camera.
        if(mProofConfig.getOverlay() == ShmSubmissionOverlay.NONE && mProofConfig.getCameraFacing() == ShmCameraFacing.FRONT) {
            mView.showCameraSwitch();
        }
    }

    public void onTorchSwitchClicked(Boolean torchOn) {
        mCameraManager.switchTorchMode(torchOn);
    }

    @Override
    public void onViewResumed() {
        super.onViewResumed();

        // Asks for permission whenever the hardware or permission is missing or the manager has no
        // open camera. Capture starts only when all of these are in place.
        if (!CameraHelper.checkCameraHardware() || !CameraHelper.checkCameraPermission() || mCameraManager == null || mCameraManager.getCamera() == null) {
            mView.requestCameraPermission();
        } else {
            mView.startCapture(mCameraManager);
        }
    }

    @Override
    public void onViewPaused() {
        super.onViewPaused();
        // The camera is released before the view stops capturing; onViewResumed then either
        // requests permission or restarts capture.
        if (mCameraManager != null) {
            mCameraManager.releaseCamera();
        }
        mView.stopCapture();
    }

    public void onRequestPermissionsResult(String permission, boolean granted) {
        // Other permissions are ignored. A denied camera permission leaves the screen, and a
        // granted one adds the camera item.
        if (permission.equals(Manifest.permission.CAMERA)) {
            if (!granted) {
                mView.goToBack();
            } else {
                addCamera();
            }
        }
    }

    @Override
    protected void onSubmitClicked() {
        if (mProofConfig.isReceiptCapture()) {
            ((VelnemexSdk) VelnemexSdk.getInstance()).onLogEvent(ShmAnalyticEvent.PICTURE_FROM_CAMERA_SUBMIT, new HashMap<>());
        }
        super.onSubmitClicked();
    }

    public void onCameraCaptureClicked() {
        mView.requestPhotoTaking();
    }

    public void onAddPictureClicked() {
        mView.showCamera();
    }

    public void onPageMoved(Integer position, Float positionOffset, Integer pageCount) {
        int lastPosition = pageCount - 1;
        int previousPosition = pageCount - 2;
        // Raising the offset to the seventh power keeps the capture views nearly hidden until the
        // swipe almost reaches the last page: an offset of 0.5 gives about 0.008 and 0.9 gives
        // about 0.48. The last page shows them fully, and other pages leave the alpha unchanged.
        float offset = (float) Math.pow(positionOffset, 7);

        if (position == lastPosition){
            mView.setCameraCaptureViewsVisibility(1);
        } else if (position == previousPosition) {
            mView.setCameraCaptureViewsVisibility(offset);
        }
    }

    public void addCamera() {
        // Without hardware or permission no item is added; onRequestPermissionsResult calls this
        // again after a grant.
        if (CameraHelper.checkCameraHardware() && CameraHelper.checkCameraPermission()) {
            IContourDetectionCameraView.ProofCameraItemData data = new IContourDetectionCameraView.ProofCameraItemData(mCameraManager, mProofConfig);
            mView.addCameraToList(data);
        }
    }

    public void switchCamera() {
        // Any facing other than BACK switches to BACK.
        if (mCameraFacing == ShmCameraFacing.BACK) {
            mCameraFacing = ShmCameraFacing.FRONT;
        } else {
            mCameraFacing =ShmCameraFacing.BACK;
        }
        mCameraManager.switchCamera(mCameraFacing);
        mView.switchCamera(mCameraManager);
    }

    @Override
    protected void addPicture(Picture picture, int pos) {
        super.addPicture(picture, pos);
        // Any added picture switches to the longer capture duration.
        mCameraManager.setCaptureDuration(DEFAULT_CAPTURE_DURATION);
    }

    @Override
    public void removePicture(int pos) {
        super.removePicture(pos);
        if (mReceiptPictureList.isEmpty()) {
            mCameraManager.setCaptureDuration(FIRST_CAPTURE_DURATION);
        }
    }
}
