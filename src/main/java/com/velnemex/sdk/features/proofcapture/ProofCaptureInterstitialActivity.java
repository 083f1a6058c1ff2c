/*
 * Shows the screen that comes before proof capture. It reads the proof capture configuration from
 * the launching intent and hands it to ProofCaptureInterstitialPresenter, then renders the Data
 * that presenter builds in showContent. The camera and gallery buttons start the matching capture
 * activity with the result forwarded and close this screen, so the capture screen's result goes
 * straight back to whoever opened the interstitial. The skip button instead returns RESULT_OK on
 * the original intent with an empty picture id list. initParameters must run before onCreateSafe,
 * because onCreateSafe calls into the presenter that initParameters creates.
 */
package com.velnemex.sdk.features.proofcapture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velnemex.sdk.R;
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.features.BaseInterstitialActivity;
import com.velnemex.sdk.features.proofcapture.presenter.IProofCaptureInterstitialView;
import com.velnemex.sdk.features.proofcapture.presenter.ProofCaptureInterstitialPresenter;
import com.velnemex.sdk.helpers.LoggerHelper;
import com.velnemex.sparrow.utils.StringSource;

import java.util.ArrayList;
import java.util.Map;

public class ProofCaptureInterstitialActivity extends BaseInterstitialActivity implements IProofCaptureInterstitialView {
    public static Intent newIntent(Activity activity, ShmProcessType processType, ShmProofCaptureConfiguration proofCaptureConfig) {
        Intent intent = new Intent(activity, ProofCaptureInterstitialActivity.class);
        intent.putExtra("PROCESS_TYPE_KEY", processType);
        // The configuration extra is added only when it is non-null, so initParameters reads null
        // for it otherwise.
        if (proofCaptureConfig != null) {
            intent.putExtra("PROOF_CAPTURE_CONFIGURATION_KEY", proofCaptureConfig);
        }
        return intent;
    }

    private ProofCaptureInterstitialPresenter mPresenter;
    private TextView mContentTextView;
    private ImageView mImageView;

    @Override
    protected ShmAnalyticPage getPageName() {
        return null;
    }

    @Override
    protected Map<String, String> getPageParameters() {
        return null;
    }

    @Override
    protected void initParameters() {
        super.initParameters();
        mProofCaptureConfiguration = getIntent().getParcelableExtra("PROOF_CAPTURE_CONFIGURATION_KEY");
        if (mProofCaptureConfiguration != null) {
            LoggerHelper.log("Receipt interstitial: " + mProofCaptureConfiguration.getInterstitial());
        }
        // Created here so that onCreateSafe and the button listeners set in showContent have a
        // presenter to call.
        mPresenter = new ProofCaptureInterstitialPresenter(this, mProofCaptureConfiguration);
    }

    @Override
    protected View getMainView() {
        // Inflated with no parent. The text and image views kept here are the ones showContent
        // fills, so showContent relies on this method having run first.
        @SuppressWarnings("ConstantConditions") @SuppressLint({"InflateParams"})
        View view = getLayoutInflater().inflate(R.layout.view_receipt_interstitial, null);
        mContentTextView = view.findViewById(R.id.dynamic_interstitial_content);
        mImageView = view.findViewById(R.id.dynamic_interstitial_image);
        return view;
    }

    @Override
    protected void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);

        mPresenter.onViewCreated();
    }

    @Override
    protected void onDestroy() {
        // Skips the presenter call when initParameters has not set mPresenter.
        if (this.mPresenter != null) {
            mPresenter.onViewDestroyed();
        }
        super.onDestroy();
    }

    @Override
    public void showContent(Data data) {
        mContentTextView.setText(data.getContent());
        // The "initial" group shows the bundled receipt drawable. Any other group key loads the
        // image URL from data with Glide, scaled to fit the view and cross-faded in.
        if("initial".equals(mProofCaptureConfiguration.getGroupKey())) {
            mImageView.setImageResource(com.velnemex.sparrow.R.drawable.shm_receipt_interstitial);
        } else {
            Glide.with(this).load(data.getImageUrl())
                    .apply(new RequestOptions().fitCenter())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mImageView);
        }
        mPrimaryButton.setButtonText(new StringSource.String(data.getCameraButtonText()));
        mPrimaryButton.setLeftIconRes(data.getCameraButtonIcon());
        mPrimaryButton.setOnClickListener(v -> mPresenter.cameraButtonClicked());

        mLinkButton.setText(data.getFileChooserButtonText());
        mLinkButton.setOnClickListener(v -> mPresenter.linkButtonClicked());

        // The presenter leaves the skip text null when the configuration is not skippable, and
        // that hides the secondary button entirely.
        if (data.getSkipButtonText() != null) {
            mSecondButton.setButtonText(new StringSource.String(data.getSkipButtonText()));
            mSecondButton.setOnClickListener(v -> mPresenter.skipButtonClicked());
        } else {
            mSecondButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void goToCameraCapture(ShmProofCaptureConfiguration proofCaptureConfig) {
        Intent intent = CameraProofCaptureActivity.newIntent(this, getProcessType(), proofCaptureConfig);
        // FORWARD_RESULT passes this activity's result target on to the capture activity.
        // Finishing right after removes the interstitial, so the capture screen's result reaches
        // the original caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToGalleryCapture(ShmProofCaptureConfiguration proofCaptureConfig) {
        Intent intent = FileProofCaptureActivity.newIntent(this, getProcessType(), proofCaptureConfig, ShmFileSource.GALLERY);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public void finishWithoutOutput() {
        Intent intent = getIntent();
        // An empty stepPictureIds list with RESULT_OK tells the caller the step ended with no
        // pictures. The original intent is reused, so its other extras come back as well.
        intent.putExtra("stepPictureIds", new ArrayList<Integer>());

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void goToSubmission() {
        // Unlike the capture routes, this neither forwards the result nor finishes, so the
        // interstitial stays below the submission screen.
        startActivity(SubmissionUploadActivity.newIntent(this, getProcessType()));
    }
}
