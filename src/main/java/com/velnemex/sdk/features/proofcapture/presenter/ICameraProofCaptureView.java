/*
 * Lists the calls CameraProofCapturePresenter makes on the camera capture screen on top of
 * ProofCaptureViewContract. They cover permission requests, starting and stopping capture, toolbar
 * and camera items, showing pictures, fading the capture views and switching the camera.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.core.model.upload.Picture;

public interface ICameraProofCaptureView extends ProofCaptureViewContract {
    void requestCameraPermission();
    void startCapture(CameraManager cameraManager);
    void stopCapture();
    void requestPhotoTaking();
    void goToBack();
    void addCameraToList(IContourDetectionCameraView.ProofCameraItemData proofCaptureConfig);
    void showCameraToolbar(CameraToolbarData cameraToolbarData);
    void showPicture(Picture picture);
    /**
     * Receives the alpha computed in onPageMoved, between 0 and 1.
     */
    void setCameraCaptureViewsVisibility(float alpha);
    void showCamera();
    void hideOverlay();
    void showCameraSwitch();
    void switchCamera(CameraManager cameraManager);
}
