/*
 * Gives interstitial screens a shared frame: a header with a close button, a container for a
 * subclass-supplied main view, two primary buttons and a link button. onCreateSafe inflates the
 * common layout, runs the initParameters hook, reads the proof capture configuration from the
 * intent, wires the views and finally asks configureView to insert getMainView. Closing through
 * the header and pressing back both go to onCancel, which picks the abandon flow from the
 * configuration.
 */
package com.velnemex.sdk.features;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnemex.sdk.R;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sparrow.atoms.PrimaryButton;

import io.reactivex.disposables.Disposable;

public abstract class BaseInterstitialActivity
extends BaseActivity
implements OnCancelSubmissionListener {
    protected Button mLinkButton;
    protected RelativeLayout mMainLayout;
    protected ShmProofCaptureConfiguration mProofCaptureConfiguration;
    protected SdkHeaderView mHeaderView;
    protected PrimaryButton mPrimaryButton;
    protected PrimaryButton mSecondButton;

    @Override
    protected void onCreateSafe(Bundle bundle) {
        super.onCreateSafe(bundle);
        this.setContentView(R.layout.activity_abstract_interstitial);
        // initParameters runs before any view field or the configuration is assigned, so an
        // override cannot use those fields yet.
        this.initParameters();
        this.mProofCaptureConfiguration = this.getIntent().getParcelableExtra("PROOF_CAPTURE_CONFIGURATION_KEY");
        this.mHeaderView = (SdkHeaderView) this.findViewById(R.id.headerView);
        this.mHeaderView.setButtonsStyle(SdkHeaderView.Style.DARK);
        Disposable disposable = this.mHeaderView.setCloseButtonListener(view -> this.onCancel());
        // The close-listener subscription is added to the activity's composite disposable rather
        // than kept in a field here.
        getCompositeDisposable().add(disposable);
        this.mMainLayout = (RelativeLayout)this.findViewById(R.id.main_layout);
        LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.interstitial_container);
        this.mPrimaryButton = (PrimaryButton)this.findViewById(R.id.interstitial_first_button);
        this.mSecondButton = (PrimaryButton)this.findViewById(R.id.interstitial_second_button);
        this.mLinkButton = (Button)this.findViewById(R.id.interstitial_link_text_view);
        this.configureView(linearLayout);
    }

    protected void initParameters() {
    }

    protected void configureView(LinearLayout linearLayout) {
        linearLayout.addView(this.getMainView());
    }

    protected abstract View getMainView();

    @Override
    public void onCancel() {
        // Receipt capture shows the abandon-process prompt; any other capture shows the
        // abandon-step one.
        if (this.mProofCaptureConfiguration.isReceiptCapture()) {
            this.showAbandonProcess();
        } else {
            this.showAbandonStep();
        }
    }

    @Override
    public void onBackPressed() {
        this.onCancel();
    }
}
