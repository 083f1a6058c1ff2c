/*
 * Fetches the survey for an offer id by handing it straight to SurveyService, which by default
 * comes from the VelnemexSdk singleton's provider.
 */
package com.velnemex.sdk.core.managers

import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.services.protocol.SurveyService
import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Single

internal class SurveyManager(
    private val surveyService: SurveyService = VelnemexSdk.getInstance().serviceProvider.surveyService
) {

    fun getSurvey(offerId: Int): Single<Survey> =
        surveyService.getSurvey(offerId)
}
