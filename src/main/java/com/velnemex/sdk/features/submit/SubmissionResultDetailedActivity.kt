/*
 * Shows the outcome of a submission that hit coupon-level errors. It is a partial success when a
 * submission came back and a failure otherwise, and that choice drives the icon, colour, analytics
 * page and result returned. newIntent checks the result and packs the extras, and onCreateSafe
 * unpacks them, fills the error list alongside the session's coupons, and logs one failure event
 * per error. The button sends back the submission or the throwable and closes the screen.
 */
package com.velnemex.sdk.features.submit

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.errors.ApiErrorObject
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException
import com.velnemex.sdk.core.model.sharedentities.ShmActivityResult
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmissionResult
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.ActivitySubmissionPartialSuccessBinding
import com.velnemex.sdk.features.BaseActivity

internal class SubmissionResultDetailedActivity : BaseActivity() {

    /**
     * Assigned in onCreateSafe, so getPageParameters depends on that having run first.
     */
    private lateinit var apiErrorObjects: List<ApiErrorObject>
    private var submission: ShmSubmission? = null

    override fun getPageName(): ShmAnalyticPage {
        return if (submission != null) {
            ShmAnalyticPage.PARTIAL_SUCCESS
        } else {
            ShmAnalyticPage.FAIL
        }
    }

    override fun getPageParameters(): Map<String, String> {
        val parameters: MutableMap<String, String> = hashMapOf()
        // NbSuccess is added only when the submission and its coupon list are both present; NbFail
        // is always added.
        submission?.coupons?.let {
            parameters["NbSuccess"] = it.size.toString()
        }
        parameters["NbFail"] = apiErrorObjects.size.toString()
        return parameters
    }

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)

        val binding = ActivitySubmissionPartialSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 33 and later use the typed getParcelable overload; older levels fall back to the
        // untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            submission =
                intent.extras!!.getParcelable(SUBMISSION_RESULT_KEY, ShmSubmission::class.java)
        } else {
            @Suppress("DEPRECATION")
            submission =
                intent.extras!!.getParcelable(SUBMISSION_RESULT_KEY)
        }
        // The cast depends on newIntent having stored a ShmFunctionalException under this key.
        val throwable =
            intent.extras!!.getSerializable(THROWABLE_KEY) as ShmFunctionalException
        // The spread copies the exception's error array into a List.
        apiErrorObjects = listOf(*throwable.apiErrorObjectList)

        val imageSrc =
            if (submission != null) com.velnemex.sparrow.R.drawable.ic_question_circle else com.velnemex.sparrow.R.drawable.ic_cross_circle
        val color =
            if (submission != null) com.velnemex.sparrow.R.color.warningPrimary else com.velnemex.sparrow.R.color.errorPrimary

        binding.submissionErrorImage.apply {
            setImageResource(imageSrc)
            setColorFilter(getColor(color), PorterDuff.Mode.SRC_IN)
        }

        // The plural form is picked by error count, so one error and several errors can read
        // differently.
        binding.submissionErrorInformation.text = resources.getQuantityText(
            R.plurals.shm_error_interstitial_label,
            apiErrorObjects.size
        )

        binding.submissionErrorOfferList.setErrorList(apiErrorObjects)
        binding.submissionErrorOfferList.addAllCoupons(VelnemexSdk.getInstance().session.submission.coupons, true)

        // The caller sees RESULT_SUBMISSION with the submission on partial success, or
        // RESULT_THROWABLE with the exception when nothing was submitted.
        if (submission != null) {
            binding.submissionErrorButton.setOnClickListener {
                val intent = Intent()
                intent.putExtra("submission", submission)
                setResult(ShmActivityResult.RESULT_SUBMISSION, intent)
                finish()
            }
        } else {
            binding.submissionErrorButton.setOnClickListener {
                val intent = Intent()
                intent.putExtra("throwable", throwable)
                setResult(ShmActivityResult.RESULT_THROWABLE, intent)
                finish()
            }
        }

        // Destructuring takes the object's first component as the reason, and a null reason is
        // logged as an empty string.
        apiErrorObjects.forEach { errorObject ->
            val (reason) = errorObject

            val eventParameters: MutableMap<String, String> = hashMapOf()

            eventParameters["FailReason"] = reason.orEmpty()
            (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.COUPON_FAILED, eventParameters)
        }
    }

    companion object {
        const val SUBMISSION_RESULT_KEY = "submission_key"
        const val THROWABLE_KEY = "throwable_key"

        /**
         * Throws IllegalArgumentException unless the result has a coupon-level error and its
         * errors field is a ShmFunctionalException. Both conditions are checked here because
         * onCreateSafe casts the stored throwable without checking it again.
         */
        fun newIntent(activity: Activity, submissionResult: ShmSubmissionResult): Intent {
            if (!submissionResult.hasCouponLevelError() || submissionResult.errors !is ShmFunctionalException) {
                throw IllegalArgumentException("submissionResult must have a least an error which is a ShmFunctionalException with coupon level error")
            }

            val intent = Intent(activity, SubmissionResultDetailedActivity::class.java)
            val bundle = Bundle()

            bundle.putParcelable(SUBMISSION_RESULT_KEY, submissionResult.submission)
            bundle.putSerializable(THROWABLE_KEY, submissionResult.errors)
            intent.putExtras(bundle)

            return intent
        }
    }
}
