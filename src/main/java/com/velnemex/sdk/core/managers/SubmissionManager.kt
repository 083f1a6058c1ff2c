/*
 * Sends submissions and resubmissions through SubmissionService, each only after LogInManager
 * yields an access token. After a first submission that returns a submission, it logs analytics
 * events. The default constructor arguments read the ApplicationManager and VelnemexSdk
 * singletons, so these must be set up before construction.
 */
package com.velnemex.sdk.core.managers

import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmSubmissionResult
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.core.services.protocol.SubmissionService
import com.velnemex.sdk.features.submit.Session

import io.reactivex.Single

internal class SubmissionManager(
    private val loginManager: LogInManager = ApplicationManager.getInstance().logInManager,
    private val submissionService: SubmissionService = VelnemexSdk.getInstance().serviceProvider.submissionService
) {

    /**
     * The token value is dropped; a token error ends the chain before the submit Single is
     * subscribed.
     */
    fun sendSubmission(session: Session): Single<ShmSubmissionResult> =
        loginManager.getAccessToken()
            .ignoreElement()
            .andThen(submissionService.submit(session.postSubmission))
            .doOnSuccess { submissionResult ->
                if (submissionResult.submission != null) {
                    val submission = submissionResult.submission!!
                    // For example, a submission with 3 coupons logs coupons_count as "3".
                    val properties = mapOf("coupons_count" to submission.coupons.size.toString())
                    (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.SUBMISSION_SENT, properties)

                    // Survey events come from the local session's coupons, not from the server
                    // result.
                    logSurveySuccess(session)
                }
            }

    /**
     * A null inputResubmissionId throws when this is called, before subscription; no analytics are
     * logged here.
     */
    fun sendResubmission(session: Session): Single<ShmSubmissionResult> =
        loginManager.getAccessToken()
            .ignoreElement()
            .andThen(
                submissionService
                    .resubmit(session.inputResubmissionId!!, session.postSubmission.commonProofs)
                    .map { ShmSubmissionResult(it) }
            )

    private fun logSurveySuccess(session: Session) {
        // For example, three coupons where one lacks a survey result log two events.
        session.submission.coupons
            .filter { it.surveyResult != null && it.offer.id is ShmIdentifier.Id }
            .forEach { couponObject ->
                val properties = mapOf(
                    "submission_survey_offer_id" to (couponObject.offer.id as ShmIdentifier.Id).id.toString(),
                    "submission_survey_offer_title" to couponObject.offer.title
                )
                (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.SURVEY_SUBMISSION_SUCCESS, properties)
            }
    }
}
