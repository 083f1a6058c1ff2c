/*
 * Connects ProofCaptureInterstitialPresenter with the interstitial screen. The presenter fills one
 * Data object and passes it to showContent, and the click handlers route to camera capture,
 * gallery capture or finishing without output. Data is a plain holder for display texts, the image
 * URL and the icon resource.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.features.BasePresenter;

public interface IProofCaptureInterstitialView extends BasePresenter.ViewContract {
    void showContent(Data data);
    void goToCameraCapture(ShmProofCaptureConfiguration proofCaptureConfig);
    void goToGalleryCapture(ShmProofCaptureConfiguration proofCaptureConfig);
    void finishWithoutOutput();
    void goToSubmission();

    class Data {
        private String content;
        /**
         * Used only for group keys other than "initial"; that group shows a bundled drawable
         * instead.
         */
        private String imageUrl;
        private String cameraButtonText;
        /**
         * Drawable resource id, which stays 0 until it is set.
         */
        private int cameraButtonIcon;
        /**
         * Left null when the configuration is not skippable; the activity then hides the skip
         * button.
         */
        private String skipButtonText;
        private String fileChooserButtonText;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCameraButtonText() {
            return cameraButtonText;
        }

        public void setCameraButtonText(String cameraButtonText) {
            this.cameraButtonText = cameraButtonText;
        }

        public int getCameraButtonIcon() {
            return cameraButtonIcon;
        }

        public void setCameraButtonIcon(int cameraButtonIcon) {
            this.cameraButtonIcon = cameraButtonIcon;
        }

        public String getSkipButtonText() {
            return skipButtonText;
        }

        public void setSkipButtonText(String skipButtonText) {
            this.skipButtonText = skipButtonText;
        }

        public String getFileChooserButtonText() {
            return fileChooserButtonText;
        }

        public void setFileChooserButtonText(String fileChooserButtonText) {
            this.fileChooserButtonText = fileChooserButtonText;
        }
    }
}
