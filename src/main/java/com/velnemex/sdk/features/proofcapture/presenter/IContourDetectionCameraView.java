/*
 * Defines the view contract for one camera item: its presenter adds and removes the camera,
 * repaints contours and clears them. ProofCameraItemData pairs a CameraManager with the capture
 * configuration, and PaintContourData carries the contour color.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import com.velnemex.sdk.core.managers.CameraManager;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.features.BasePresenter;

public interface IContourDetectionCameraView extends BasePresenter.ViewContract {
    class ProofCameraItemData {
        /**
         * Replaced by ContourDetectionCameraPresenter.openSession, so it can differ from the
         * manager passed to the constructor.
         */
        private CameraManager cameraManager;
        private ShmProofCaptureConfiguration proofCapture;

        public ProofCameraItemData(CameraManager cameraManager, ShmProofCaptureConfiguration proofCaptureConfig) {
            this.cameraManager = cameraManager;
            this.proofCapture = proofCaptureConfig;
        }

        public CameraManager getCameraManager() {
            return cameraManager;
        }

        public void setCameraManager(CameraManager cameraManager) {
            this.cameraManager = cameraManager;
        }

        public ShmProofCaptureConfiguration getProofCapture() {
            return proofCapture;
        }
    }

    class PaintContourData {
        /**
         * Holds a color resource id, set from ReceiptState's getColorRes.
         */
        public int color;
    }

    void addCamera(CameraManager cameraManager);

    void removeCamera(CameraManager cameraManager);

    void updateContourPaint(PaintContourData data);

    void cleanContours();
}
