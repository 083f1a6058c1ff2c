/*
 * Translates page and event callbacks from the SDK listener into the app's TrackingEventType
 * values and hands them to the injected TrackingHelperContract. Each callback maps its enum value
 * with a when expression and reads counts or reasons from the optional string parameter map. It
 * logs only when the mapping yields a non-null event, so pages or events mapped to null are
 * dropped. Errors become Crashlytics exception events through the same helper.
 */
package com.velnemex.data.analytic

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class SDKTrackingHelper : IShmSdkListener.ShmEventListener, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so a TrackingHelperContract binding must exist
     * before any callback fires.
     */
    private val trackingHelper: TrackingHelperContract by inject()

    override fun logPage(shmAnalyticPage: ShmAnalyticPage, parameters: Map<String, String>?) {
        // Counts are parsed with toInt, so a missing map or key gives -1, while a present
        // non-numeric value throws NumberFormatException. For example, PARTIAL_SUCCESS with
        // NbSuccess "2" and no NbFail gives nbSuccess 2 and nbFail -1.
        val screen = when(shmAnalyticPage) {
            ShmAnalyticPage.PROOF_CAPTURE_INTERSTITIAL -> TrackingEventType.Screen.Submission.ProofTutorial
            ShmAnalyticPage.PROOF_CAPTURE_CAMERA -> TrackingEventType.Screen.Submission.ProofCaptureCamera
            ShmAnalyticPage.PROOF_CAPTURE_GALLERY -> TrackingEventType.Screen.Submission.ProofCaptureGallery
            ShmAnalyticPage.PRODUCT_SELECTION_SCAN -> TrackingEventType.Screen.Submission.ProofSelectionScan
            ShmAnalyticPage.SUCCESS -> TrackingEventType.Screen.Submission.Success(nbSuccess = parameters?.get("NbSuccess")?.toInt() ?: -1)
            ShmAnalyticPage.FAIL -> TrackingEventType.Screen.Submission.Fail(nbFail = parameters?.get("NbFail")?.toInt() ?: -1)
            ShmAnalyticPage.PARTIAL_SUCCESS -> TrackingEventType.Screen.Submission.PartialSuccess(nbSuccess = parameters?.get("NbSuccess")?.toInt() ?: -1, nbFail =  parameters?.get("NbFail")?.toInt() ?: -1)
            ShmAnalyticPage.PRODUCT_VERIFY_SCAN -> TrackingEventType.Screen.Verify.Home
            // Requires a non-null map holding activated_offers_number, otherwise it throws; "3"
            // gives Filled, while "0" or a negative count gives Empty.
            ShmAnalyticPage.ACTIVATED_OFFERS ->
                TrackingEventType.Screen.Submission.ActivatedOffers(
                    state = if (parameters!!.getValue("activated_offers_number").toInt() > 0) { TrackingEventType.Screen.Submission.ActivatedOffers.State.Filled } else { TrackingEventType.Screen.Submission.ActivatedOffers.State.Empty }
                )
            ShmAnalyticPage.OFFER_NOT_ACTIVATED_ALERT ->
                TrackingEventType.Screen.Submission.OfferNotActivatedAlert
            else -> null
        }
        // Pages that reach the else branch map to null and are not logged.
        if (screen != null) {
            trackingHelper.logEvent(screen)
        }
    }

    override fun logEvent(shmAnalyticEvent: ShmAnalyticEvent, parameters: Map<String, String>?) {
        // There is no else branch, so this when must list every ShmAnalyticEvent value; a new
        // value will not compile until it gets a branch here.
        val action = when(shmAnalyticEvent) {
            // getValue tolerates only a null map, which gives a count of -1; a map that lacks
            // coupons_count throws NoSuchElementException. VERIFY_SCAN_SUCCESS follows the same
            // rule for scan_fail_count.
            ShmAnalyticEvent.SUBMISSION_SENT ->
                TrackingEventType.Action.Submission.SubmissionSent(parameters?.getValue("coupons_count")?.toInt() ?: -1)
            ShmAnalyticEvent.PICTURE_FROM_CAMERA_SUBMIT ->
                TrackingEventType.Action.Submission.ClickOnTakePhoto
            ShmAnalyticEvent.PICTURE_FROM_GALLERY_SUBMIT,
            ShmAnalyticEvent.UPLOAD_FROM_FILE_SUBMIT ->
                TrackingEventType.Action.Submission.ClickOnUploadFromGallery
            // "Not communicated" applies when parameters is null or has no FailReason.
            ShmAnalyticEvent.SUBMISSION_FAILED ->
                TrackingEventType.Action.Submission.SubmissionFailed(parameters?.get("FailReason") ?: "Not communicated")
            ShmAnalyticEvent.CANCEL_REQUEST_CASHBACK ->
                TrackingEventType.Action.Submission.SubmissionCancelled
            ShmAnalyticEvent.COUPON_FAILED ->
                TrackingEventType.Action.Submission.CouponFailed(parameters?.get("FailReason") ?: "Not communicated")
            ShmAnalyticEvent.VERIFY_SCAN_FAIL ->
                TrackingEventType.Action.Verify.Fail
            ShmAnalyticEvent.VERIFY_SCAN_SUCCESS ->
                TrackingEventType.Action.Verify.Success(parameters?.getValue("scan_fail_count")?.toInt() ?: -1)
            // These four events map to null, so nothing is logged for them.
            ShmAnalyticEvent.SUBMIT_SCAN_FAIL,
            ShmAnalyticEvent.SUBMIT_SCAN_SUCCESS,
            ShmAnalyticEvent.CLICK_ON_IN_STORE_TUTORIAL,
            ShmAnalyticEvent.CLICK_ON_DRIVE_DELIVERY_TUTORIAL -> null
            ShmAnalyticEvent.CLICK_ON_UPLOAD_RECEIPT ->
                TrackingEventType.Action.Submission.ClickOnAddProofOfPurchase
            ShmAnalyticEvent.CLICK_ON_CAPTURE_RECEIPT ->
                TrackingEventType.Action.Submission.ClickCameraShutter
            ShmAnalyticEvent.CLICK_ON_FILE_UPLOAD ->
                TrackingEventType.Action.Submission.ClickOnUploadFromFiles
            // The presence of SURVEY_TYPE_KEY selects the general survey event, and the == true
            // check also lets parameters be used as non-null inside that branch. Without the key,
            // or with a null map, the submission-survey variant is logged.
            ShmAnalyticEvent.SURVEY_ABORTED ->
                if (parameters?.containsKey("SURVEY_TYPE_KEY") == true) {
                    TrackingEventType.Action.Survey.Aborted(
                        parameters.getValue("QUESTION_TYPE_KEY")
                    )
                } else {
                    TrackingEventType.Action.SubmissionSurvey.Aborted
                }
            ShmAnalyticEvent.SURVEY_SUBMISSION_STARTED ->
                TrackingEventType.Action.SubmissionSurvey.Started
            // Requires a non-null map with both keys and an offer id that parses as Long;
            // otherwise it throws before anything is logged.
            ShmAnalyticEvent.SURVEY_SUBMISSION_SUCCESS ->
                TrackingEventType.Action.SubmissionSurvey.Success(
                    offerId = parameters!!.getValue("submission_survey_offer_id").toLong(),
                    offerTitle = parameters.getValue("submission_survey_offer_title"),
                )
        }
        if (action != null) {
            trackingHelper.logEvent(action)
        }
    }

    /**
     * Wraps the throwable in a Crashlytics exception event and sends it through the same fan-out
     * as other events.
     */
    override fun logError(throwable: Throwable) {
       trackingHelper.logEvent(
           TrackingEventType.Action.Crashlytics.LogException(throwable = throwable)
       )
    }

}
