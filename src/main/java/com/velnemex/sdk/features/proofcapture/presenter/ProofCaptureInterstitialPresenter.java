/*
 * Builds the interstitial screen's content from the proof capture configuration and maps button
 * clicks to navigation on the view. onViewCreated copies the interstitial's content, image URL and
 * button label into a Data object. It adds texts from string resources, read through the
 * application context, and hands the result to showContent. The camera and gallery routes pass the
 * same configuration on to the next screen.
 */
package com.velnemex.sdk.features.proofcapture.presenter;

import android.content.Context;

import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.core.model.sharedentities.ShmInterstitial;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.features.BasePresenter;
import com.velnemex.sparrow.R;

public class ProofCaptureInterstitialPresenter extends BasePresenter<IProofCaptureInterstitialView> {

    private ShmProofCaptureConfiguration mProofCaptureConfiguration;

    public ProofCaptureInterstitialPresenter(IProofCaptureInterstitialView view, ShmProofCaptureConfiguration proofCaptureConfiguration) {
        super(view);

        this.mProofCaptureConfiguration = proofCaptureConfiguration;
    }

    @Override
    public void onViewCreated() {
        Context context = SharedApplication.getInstance().getApplicationContext();

        IProofCaptureInterstitialView.Data data = new IProofCaptureInterstitialView.Data();
        // Reads the interstitial directly, so the configuration passed to the constructor and its
        // interstitial must both be set by this point.
        ShmInterstitial interstitial = mProofCaptureConfiguration.getInterstitial();
        data.setContent(interstitial.getContent());
        data.setImageUrl(interstitial.getImageUrl());
            data.setCameraButtonIcon(R.drawable.ic_camera);

        data.setCameraButtonText(interstitial.getButtonLabel());
        // Skip text is set only for skippable configurations; otherwise it stays null and the
        // activity hides that button.
        if (mProofCaptureConfiguration.getSkippable()) {
            data.setSkipButtonText(context.getString(com.velnemex.sdk.R.string.shm_proof_capture_interstitial_skip_button));
        }
        data.setFileChooserButtonText(context.getString(com.velnemex.sdk.R.string.shm_proof_capture_interstitial_gallery_link));
        mView.showContent(data);
    }

    @Override
    public void onViewDestroyed() {

    }

    public void cameraButtonClicked() {
        mView.goToCameraCapture(mProofCaptureConfiguration);
    }

    /**
     * Skipping passes no configuration; the view ends the step with an empty picture list.
     */
    public void skipButtonClicked() {
        mView.finishWithoutOutput();
    }

    public void linkButtonClicked() {
        mView.goToGalleryCapture(mProofCaptureConfiguration);
    }
}
