/*
 * Forwards app analytics calls to a fixed list of tracker helpers, and turns the SDK's page and
 * event callbacks into app Event objects that go through the same forwarding. init must run before
 * setUserId, setUserProperty or logEvent, because the helper list is lateinit. Screen events are
 * forwarded only while isPageTrackingEnabled is true, Action events are always forwarded, and any
 * other Event is dropped. SDK errors skip the trackers and go to the injected exception logger.
 */
package com.velnemex.helpers.analytics

import android.app.Application

import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.UserProperty
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Deprecated("use Koin injection instead")
object TrackingHelper : AnalyticInterface, KoinComponent {
    private val exceptionLogger by inject<IExceptionLogger>()

    /**
     * Reading this before init throws UninitializedPropertyAccessException. A second init call
     * replaces the list with fresh helper instances.
     */
    private lateinit var analyticsManagers: List<AnalyticInterface>

    /**
     * Each call below visits the helpers in the order listed here.
     */
    fun init(application: Application) {
        val appContext = application.applicationContext
        analyticsManagers = listOf(
            VelnemexAnalyticsHelper(),
            FacebookEventHelper(appContext),
            FirebaseAnalyticsHelper(appContext),
            CrashlyticsAnalyticsHelper(),
            BrazeAnalyticsHelper(),
            GamificationTrackingHelper(),
            AmplitudeAnalyticsHelper(application, appContext),
            AdjustHelper(application),
        )
    }

    /**
     * Checked on every screen event, so toggling it takes effect for the next page logged.
     */
    var isPageTrackingEnabled: Boolean = true

    override fun setUserId(userId: Long?) {
        analyticsManagers.forEach { it.setUserId(userId) }
    }

    override fun setUserProperty(userProperty: UserProperty) {
        analyticsManagers.forEach { it.setUserProperty(userProperty) }
    }

    override fun logEvent(event: Event) {
        // A Screen event sent while tracking is disabled also fails the Action check below, so it
        // is dropped rather than forwarded.
        if (event is Event.Screen && isPageTrackingEnabled) {
            analyticsManagers.forEach { it.logEvent(event) }
        } else if (event is Event.Action) {
            analyticsManagers.forEach { it.logEvent(event) }
        }
    }

    // Maps the SDK's pages and events to app tracking events
    val sdkEventListener = object : IShmSdkListener.ShmEventListener {
        override fun logPage(shmAnalyticPage: ShmAnalyticPage, parameters: Map<String, String>?) {
            // Pages not listed here map to null, and nothing is logged for them.
            val screen = when (shmAnalyticPage) {
                ShmAnalyticPage.PROOF_CAPTURE_INTERSTITIAL -> Event.Screen.Submission.ProofInterstitial
                ShmAnalyticPage.PROOF_CAPTURE_CAMERA -> Event.Screen.Submission.ProofCaptureCamera
                ShmAnalyticPage.PROOF_CAPTURE_GALLERY -> Event.Screen.Submission.ProofCaptureGallery
                ShmAnalyticPage.PRODUCT_SELECTION_SCAN -> Event.Screen.Submission.ProofSelectionScan
                // When parameters is null or lacks the key, the count becomes -1. A value that is
                // not a number makes toInt throw NumberFormatException.
                ShmAnalyticPage.SUCCESS -> Event.Screen.Submission.Success(
                    nbOfSuccess = parameters?.get(SUCCESS_NUMBER_KEY)?.toInt() ?: -1
                )

                ShmAnalyticPage.FAIL -> Event.Screen.Submission.Fail(
                    nbOfFailure = parameters?.get(FAIL_NUMBER_KEY)?.toInt() ?: -1
                )

                ShmAnalyticPage.PARTIAL_SUCCESS -> Event.Screen.Submission.PartialSuccess(
                    nbOfSuccess = parameters?.get(SUCCESS_NUMBER_KEY)?.toInt() ?: -1,
                    nbOfFailure = parameters?.get(FAIL_NUMBER_KEY)?.toInt() ?: -1
                )

                ShmAnalyticPage.PRODUCT_VERIFY_SCAN -> Event.Screen.Verify.Home
                else -> null
            }
            // The one-argument call resolves to TrackingHelper.logEvent(Event), so the page
            // tracking flag applies to SDK pages too.
            screen?.let { logEvent(screen) }
        }

        override fun logEvent(shmAnalyticEvent: ShmAnalyticEvent, parameters: Map<String, String>?) {
            val action = when (shmAnalyticEvent) {
                ShmAnalyticEvent.PICTURE_FROM_CAMERA_SUBMIT -> Event.Action.Submission.TakePictureFromCamera
                ShmAnalyticEvent.PICTURE_FROM_GALLERY_SUBMIT -> Event.Action.Submission.TakePictureFromGallery
                ShmAnalyticEvent.SUBMIT_SCAN_FAIL -> null
                ShmAnalyticEvent.SUBMIT_SCAN_SUCCESS -> null
                // getValue throws NoSuchElementException if the map exists but lacks the key. The
                // count falls back to -1 only when parameters is null.
                ShmAnalyticEvent.SUBMISSION_SENT -> Event.Action.Submission.SubmissionSent(
                    parameters?.getValue(COUPONS_COUNT_KEY)?.toInt() ?: -1
                )

                ShmAnalyticEvent.SUBMISSION_FAILED -> Event.Action.Submission.SubmissionFailed(
                    parameters?.get(FAIL_REASON_KEY) ?: "Not communicated"
                )

                ShmAnalyticEvent.COUPON_FAILED -> Event.Action.Submission.CouponFailed(
                    parameters?.get(FAIL_REASON_KEY) ?: "Not communicated"
                )

                ShmAnalyticEvent.CANCEL_REQUEST_CASHBACK -> Event.Action.Submission.SubmissionCancelled
                ShmAnalyticEvent.SURVEY_SUBMISSION_STARTED -> Event.Action.SubmissionSurvey.Started
                // Both keys are required here. A null map fails on !!, and a missing key fails on
                // getValue.
                ShmAnalyticEvent.SURVEY_SUBMISSION_SUCCESS -> Event.Action.SubmissionSurvey.Success(
                    offerId = parameters!!.getValue(
                        SURVEY_OFFER_ID_KEY
                    ).toLong(),
                    offerTitle = parameters.getValue(SURVEY_OFFER_TITLE_KEY)
                )

                // The presence of the survey type key alone selects Survey.Aborted. Its argument
                // is read from the question type key, which must also be present. Example: a map
                // holding only SURVEY_TYPE_KEY throws, and a null map yields
                // SubmissionSurvey.Aborted.
                ShmAnalyticEvent.SURVEY_ABORTED -> when {
                    parameters?.containsKey(SURVEY_TYPE_KEY) == true -> {
                        Event.Action.Survey.Aborted(
                            parameters.getValue(
                                QUESTION_TYPE_KEY
                            )
                        )
                    }

                    else -> Event.Action.SubmissionSurvey.Aborted
                }

                ShmAnalyticEvent.VERIFY_SCAN_FAIL -> Event.Action.Verify.Fail
                ShmAnalyticEvent.VERIFY_SCAN_SUCCESS -> Event.Action.Verify.Success(
                    parameters?.getValue(SCAN_FAIL_COUNT_KEY)?.toInt() ?: -1
                )
            }
            // SUBMIT_SCAN_FAIL and SUBMIT_SCAN_SUCCESS map to null, so nothing is forwarded for
            // them.
            action?.let { logEvent(action) }
        }

        // Errors are not sent to the analytics helpers.
        override fun logError(throwable: Throwable) {
            exceptionLogger.logException(throwable)
        }
    }

    /**
     * Key names used for lookups in the SDK parameter maps above.
     */
    private const val FAIL_REASON_KEY = "FailReason"
    private const val SUCCESS_NUMBER_KEY = "NbSuccess"
    private const val FAIL_NUMBER_KEY = "NbFail"
    private const val COUPONS_COUNT_KEY = "coupons_count"
    private const val SURVEY_OFFER_ID_KEY = "submission_survey_offer_id"
    private const val SURVEY_OFFER_TITLE_KEY = "submission_survey_offer_title"
    private const val SURVEY_TYPE_KEY = "SURVEY_TYPE_KEY"
    private const val QUESTION_TYPE_KEY = "QUESTION_TYPE_KEY"
    private const val SCAN_FAIL_COUNT_KEY = "scan_fail_count"
}
