/*
 * Runs the upload step of a proof capture flow: while in the foreground it shows a loader and asks
 * a SubmissionUploadPresenter to submit, then reacts to the presenter's ISubmissionView callbacks.
 * Each outcome is routed by the inherited mProcessType. ALL and RESUBMIT hand off to a result
 * screen, while PARTIAL closes and reports straight to the VelnemexSdk singleton. Recoverable
 * errors open a dialog that either retries or escalates to the unrecoverable path.
 */
package com.velnemex.sdk.features.proofCapture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.velnemex.sdk.R;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.sharedEntities.ShmProcessType;
import com.velnemex.sdk.core.model.sharedEntities.ShmSubmissionResult;
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage;
import com.velnemex.sdk.features.BaseActivity;
import com.velnemex.sdk.features.commons.views.ShmLoaderView;
import com.velnemex.sdk.features.proofCapture.presenter.ISubmissionView;
import com.velnemex.sdk.features.proofCapture.presenter.SubmissionUploadPresenter;
import com.velnemex.sdk.features.submit.SubmissionResultDetailedActivity;
import com.velnemex.sdk.features.submit.SubmissionResultSimpleActivity;
import com.velnemex.sdk.helpers.ErrorHelper;

import java.util.Map;

public class SubmissionUploadActivity extends BaseActivity implements ISubmissionView {
    private LinearLayout mMainLayout;

    public static final String PROOF_CAPTURE_CONFIGURATION_KEY = "PROOF_CAPTURE_CONFIGURATION_KEY";

    private ShmLoaderView mLoaderView;
    private SubmissionUploadPresenter mPresenter;

    /**
     * The process type is stored under the literal key PROCESS_TYPE_KEY rather than a constant of
     * this class, so any reader of the extra must use the same string.
     */
    public static Intent newIntent(Activity iActivity, ShmProcessType iProcessType) {
        Intent saveIntent;
        saveIntent = new Intent(iActivity, SubmissionUploadActivity.class);
        saveIntent.putExtra("PROCESS_TYPE_KEY", iProcessType);
        return saveIntent;
    }

    @Override
    protected void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        setContentView(R.layout.activity_old_receipt_camera);
        mMainLayout = findViewById(R.id.activity_receipt_main_layout);
        // The loader comes from the SDK singleton rather than from this layout, which is why
        // onResume attaches it to mMainLayout and onPause detaches it again.
        mLoaderView = ((VelnemexSdk) VelnemexSdk.getInstance()).getLoaderView();

        mPresenter = new SubmissionUploadPresenter(this);
    }

    @Override
    protected ShmAnalyticPage getPageName() {
        return null;
    }

    @Override
    protected Map<String, String> getPageParameters() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter save its own state in the same bundle as the activity's.
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mLoaderView.addInView(mMainLayout);

        // Submission starts on every resume, after the loader has been placed in the layout so
        // that showLoading has a view to show.
        mPresenter.submit();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mLoaderView.removeFromParent();
    }

    @Override
    public void onCompleteSuccess(ShmSubmissionResult iSubmissionResult) {
        Intent intent;

        // Checked explicitly because switching on a null enum would otherwise fail with a less
        // clear NullPointerException.
        if (mProcessType == null) {
            throw new RuntimeException("mProcessType must be not null");
        }

        switch (mProcessType) {
            case ALL:
            case RESUBMIT:
                intent = SubmissionResultSimpleActivity.newIntentSuccess(this, iSubmissionResult.getSubmission());
                // NO_HISTORY keeps the result screen out of the back stack once it is left.
                // FORWARD_RESULT makes that screen reply to whoever started this activity, and
                // finish then removes the upload screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                break;
            case PARTIAL:
                // A partial process shows no result screen: this activity closes and the
                // submission goes back through the SDK's completion callback.
                finish();
                ((VelnemexSdk) VelnemexSdk.getInstance()).onProcessCompleted(iSubmissionResult.getSubmission());
                break;
        }
    }

    @Override
    public void onResultDetailed(ShmSubmissionResult iSubmissionResult) {
        Intent intent;

        if (mProcessType == null) {
            throw new RuntimeException("mProcessType must be not null");
        }

        switch (mProcessType) {
            case PARTIAL:
            case ALL:
                intent = SubmissionResultDetailedActivity.newIntent(this, iSubmissionResult);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                finish();
                break;
            case RESUBMIT:
                // A detailed, partial-success result is treated as impossible for RESUBMIT, so it
                // throws instead of opening a screen.
                throw new RuntimeException("Partial success is not permitted in resubmit");
        }

    }

    @Override
    public void onSubmissionFailure(ShmSubmissionResult iSubmissionResult) {
        // A failed submission always takes the unrecoverable path, marked as not exited by the
        // user's button.
        onUnrecoverableError(iSubmissionResult.getErrors(), false);
    }

    @Override
    public void onUnrecoverableError(Throwable iError, boolean iExitByButton) {
        Intent intent;
        // A null mProcessType is not checked here; it falls to the else branch and shows the error
        // screen.
        if (mProcessType == ShmProcessType.PARTIAL) {
            finish();
            ((VelnemexSdk) VelnemexSdk.getInstance()).onProcessError(iError);
        } else {
            intent = SubmissionResultSimpleActivity.newIntentError(this, iError);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRecoverableError(Throwable iError, DialogInterface.OnClickListener iClickListener) {
        String msg = ErrorHelper.getRecoverableMessage(iError);
        // Cancelling is disabled so the user must choose a button. Exit turns this into an
        // unrecoverable error with iExitByButton true, and retry runs the listener supplied by the
        // caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.shm_common_error_alert_header_label)
                .setMessage(msg)
                .setPositiveButton(R.string.shm_common_error_alert_exit_button,
                        (dialog, which) -> onUnrecoverableError(iError, true))
                .setNegativeButton(R.string.shm_common_retry_alert_retry_button, iClickListener)
                .setCancelable(false);
        builder.show();
    }

    @Override
    public void showLoading() {
        // The view is made visible before its animation starts, and hideLoading reverses these two
        // steps in the opposite order.
        mLoaderView.setVisibility(View.VISIBLE);
        mLoaderView.start();
    }

    @Override
    public void hideLoading() {
        mLoaderView.stop();
        mLoaderView.setVisibility(View.GONE);
    }
}
