/*
 * Shows a choice screen before receipt capture: take the receipt with the camera, pick it from the
 * gallery, or go on without one. Each choice button reacts only to its first click. The camera and
 * gallery choices start the matching capture activity with the same process type and
 * configuration, forward its eventual result to whoever started this screen, then finish. Skipping
 * returns RESULT_OK with an empty picture id list, while the close button and back both abandon
 * the process. The presenter controls whether the skip option is visible through showSkipReceipt.
 */
package com.velnemex.sdk.features.proofcapture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.jakewharton.rxbinding2.view.RxView;
import com.velnemex.sdk.R;
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProofCaptureConfiguration;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.features.BaseActivity;
import com.velnemex.sdk.features.proofcapture.presenter.IReceiptInterstitialView;
import com.velnemex.sdk.features.proofcapture.presenter.ReceiptInterstitialPresenter;
import com.velnemex.sdk.features.scanner.view.SdkHeaderView;
import com.velnemex.sdk.helpers.TrackingHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

public class ReceiptInterstitialActivity extends BaseActivity implements IReceiptInterstitialView
{
    /**
     * This is read from the launching Intent in onCreateSafe, and getPageParameters needs it for
     * the purpose parameter.
     */
    private ShmProofCaptureConfiguration mProofCaptureConfiguration;
    private ReceiptInterstitialPresenter mPresenter;

    @Override
    protected ShmAnalyticPage getPageName()
    {
        return ShmAnalyticPage.PROOF_CAPTURE_INTERSTITIAL;
    }

    @Override
    protected Map<String, String> getPageParameters()
    {
        return TrackingHelper.newPurposeParameters(mProofCaptureConfiguration.getPurpose());
    }

    //region Builder
    public static Intent newIntent(Activity activity, ShmProcessType processType, ShmProofCaptureConfiguration customPageConfiguration)
    {
        Intent intent = new Intent(activity, ReceiptInterstitialActivity.class);
        intent.putExtra("PROCESS_TYPE_KEY", processType);
        // Unlike the gallery builder, this always puts the configuration extra, even when it is
        // null.
        intent.putExtra("PROOF_CAPTURE_CONFIGURATION_KEY", customPageConfiguration);
        return intent;
    }
    //endregion

    //region Activity
    @Override
    protected void onCreateSafe(Bundle savedInstanceState)
    {
        super.onCreateSafe(savedInstanceState);
        setContentView(R.layout.activity_interstitial_receipt);
        mPresenter = new ReceiptInterstitialPresenter(this);
        mProofCaptureConfiguration = getIntent().getParcelableExtra("PROOF_CAPTURE_CONFIGURATION_KEY");

        SdkHeaderView headerView = findViewById(R.id.headerView);
        headerView.setButtonsStyle(SdkHeaderView.Style.DARK);

        // Close runs onCancel, the same path as the back button.
        Disposable headerDisposable = headerView.setCloseButtonListener(view -> onCancel());
        mCompositeDisposable.add(headerDisposable);

        // take(1) ends the stream after the first click and ignoreElements turns it into a
        // completion, so onCameraReceipt runs once on completion and later taps do nothing. The
        // two buttons below work the same way.
        Disposable receiptDisposable = RxView.clicks(findViewById(R.id.interstitial_with_camera_receipt_button))
                .take(1)
                .ignoreElements()
                .subscribe(this::onCameraReceipt, Throwable::printStackTrace);

        Disposable receiptFromGalleryDisposable = RxView.clicks(findViewById(R.id.interstitial_with_gallery_receipt_button))
                .take(1)
                .ignoreElements()
                .subscribe(this::onGalleryReceipt, Throwable::printStackTrace);

        Disposable withoutReceiptDisposable = RxView.clicks(findViewById(R.id.interstitial_without_receipt_button))
                .take(1)
                .ignoreElements()
                .subscribe(this::onWithoutReceipt, Throwable::printStackTrace);

        mCompositeDisposable.addAll(headerDisposable, receiptDisposable, receiptFromGalleryDisposable, withoutReceiptDisposable);
        // This is called after setContentView and the listener setup, so any view callback the
        // presenter makes finds the layout in place.
        mPresenter.onViewCreated();
    }

    @Override
    protected void onDestroy()
    {
        // mPresenter is null if onCreateSafe never got as far as creating it.
        if (mPresenter != null)
        {
            mPresenter.onViewDestroyed();
        }
        super.onDestroy();
    }

    @Override
    public void showSkipReceipt(boolean display)
    {
        // The group holds the skip option's views, so they are shown or hidden together.
        Group skipGroup = findViewById(R.id.interstitial_without_group);
        if (display)
        {
            skipGroup.setVisibility(View.VISIBLE);
        }
        else
        {
            skipGroup.setVisibility(View.GONE);
        }
    }

    private void onCameraReceipt()
    {
        Intent intent = CameraProofCaptureActivity.newIntent(this, mProcessType, mProofCaptureConfiguration);
        // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the capture
        // activity, so its result reaches whoever started the interstitial. finish() then takes
        // the interstitial off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    private void onGalleryReceipt()
    {
        Intent intent = GalleryProofCaptureActivity.newIntent(this, mProcessType, mProofCaptureConfiguration);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    private void onWithoutReceipt()
    {
        // The launching Intent, extras included, is reused as the result. Its empty stepPictureIds
        // list signals zero pictures, and RESULT_OK lets the flow continue.
        Intent returnIntent = getIntent();
        returnIntent.putExtra("stepPictureIds", new ArrayList<>());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

public void onCancel()
    {
        // abandonProcess is inherited, and both the header close button and back end here.
        abandonProcess();
    }

    @Override
    public void onBackPressed()
    {
        onCancel();
    }
    //endregion
}
