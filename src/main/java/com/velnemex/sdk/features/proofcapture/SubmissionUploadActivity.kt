/*
 * Runs the screen that starts a submission through SubmissionUploadPresenter and routes each
 * outcome the presenter reports back through the ISubmissionView callbacks. The presenter is built
 * in onCreateSafe, saves its state with the activity and is asked to submit on every onResume. The
 * process type decides where each outcome goes. PARTIAL closes this screen and reports straight to
 * the VelnemexSdk instance, while ALL and RESUBMIT open a result screen that takes over this
 * activity's result. Recoverable errors show a blocking dialog that offers retry or exit.
 */
package com.velnemex.sdk.features.proofcapture

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType
import com.velnemex.sdk.core.model.sharedentities.ShmSubmissionResult
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.ActivityOldReceiptCameraBinding
import com.velnemex.sdk.features.BaseActivity
import com.velnemex.sdk.features.proofcapture.presenter.ISubmissionView
import com.velnemex.sdk.features.proofcapture.presenter.SubmissionUploadPresenter
import com.velnemex.sdk.features.submit.SubmissionResultDetailedActivity
import com.velnemex.sdk.features.submit.SubmissionResultSimpleActivity
import com.velnemex.sdk.helpers.ErrorHelper

/**
 * Shows submission progression.
 * Receives submission requests
 * Interacts with the SubmissionUploadPresenter.
 *
 * @see SubmissionUploadPresenter
 */
class SubmissionUploadActivity : BaseActivity(), ISubmissionView {
    private lateinit var binding: ActivityOldReceiptCameraBinding
    private lateinit var presenter: SubmissionUploadPresenter

    /**
     * {@inheritDoc}
     */

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        binding = ActivityOldReceiptCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created after the layout is set; onSaveInstanceState and onResume both use it, so it
        // must exist before either runs.
        presenter = SubmissionUploadPresenter(this)
    }

    /**
     * {@inheritDoc}
     */

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    /**
     * {@inheritDoc}
     */

    override fun onResume() {
        super.onResume()
        // Submission starts here rather than in onCreateSafe, so it is requested again each time
        // the activity returns to the foreground.
        presenter.submit()
    }

    /**
     * {@inheritDoc}
     */

    override fun onCompleteSuccess(submission: ShmSubmissionResult) {
        // A missing process type is treated as a programming error and crashes instead of falling
        // back to a default route.
        val processType = processType ?: throw RuntimeException("processType must be not null")
        when (processType) {
            ShmProcessType.PARTIAL -> {
                finish()
                (VelnemexSdk.getInstance() as VelnemexSdk).onProcessCompleted(submission.submission)
            }
            ShmProcessType.ALL, ShmProcessType.RESUBMIT -> {
                val intent = SubmissionResultSimpleActivity.newIntentSuccess(this, submission.submission)
                // NO_HISTORY keeps the result screen off the back stack once the user leaves it.
                // FORWARD_RESULT makes it answer whoever started this activity, since this one
                // finishes right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * {@inheritDoc}
     */

    override fun onResultDetailed(submissionResult: ShmSubmissionResult) {
        val processType = processType ?: throw RuntimeException("processType must be not null")
        when (processType) {
            ShmProcessType.PARTIAL, ShmProcessType.ALL -> {
                val intent = SubmissionResultDetailedActivity.newIntent(this, submissionResult)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(intent)
                finish()
            }
            // A resubmission expects only full success or failure, so a detailed result here
            // throws.
            ShmProcessType.RESUBMIT -> throw RuntimeException("Partial success is not permitted in resubmit")
        }
    }

    /**
     * {@inheritDoc}
     */

    override fun onSubmissionFailure(submissionResult: ShmSubmissionResult) {
        // The result's errors must be non-null here; they are passed on as the throwable and
        // routed like any unrecoverable error.
        onUnrecoverableError(submissionResult.errors!!, false)
    }

    /**
     * {@inheritDoc}
     */

    override fun onUnrecoverableError(throwable: Throwable, forceExit: Boolean) {
        // This is an equality check rather than a null check, so a null process type falls through
        // to the error screen instead of throwing.
        if (processType == ShmProcessType.PARTIAL) {
            finish()
            (VelnemexSdk.getInstance() as VelnemexSdk).onProcessError(throwable)
        } else {
            val intent = SubmissionResultSimpleActivity.newIntentError(this, throwable)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        }

    }

    /**
     * {@inheritDoc}
     */

    override fun onRecoverableError(throwable: Throwable, listener: DialogInterface.OnClickListener) {

        val message = ErrorHelper.getRecoverableMessage(throwable)

        // Exit escalates to onUnrecoverableError, while retry hands control to the caller's
        // listener. The dialog can't be dismissed, so the user must pick one of the two.
        AlertDialog.Builder(this)
            .setTitle(R.string.shm_common_error_alert_header_label)
            .setMessage(message)
            .setPositiveButton(R.string.shm_common_error_alert_exit_button) { _, _ -> onUnrecoverableError(throwable, true) }
            .setNegativeButton(R.string.shm_common_retry_alert_retry_button, listener)
            .setCancelable(false)
            .show()
    }

    /**
     * {@inheritDoc}
     */

    override fun getPageName(): ShmAnalyticPage? = null

    override fun getPageParameters(): Map<String, String>? = null

    companion object {

        @JvmStatic
        fun newIntent(activity: Activity, processType: ShmProcessType): Intent {
            val intent = Intent(activity, SubmissionUploadActivity::class.java)
            // The process type travels on the intent under this key.
            intent.putExtra("PROCESS_TYPE_KEY", processType)
            return intent
        }
    }
}
