/*
 * Fetches an offer's survey through the unauthenticated survey API and always sets asked_on to
 * "submission".
 */
package com.velnemex.sdk.core.services.implementation

import com.velnemex.sdk.core.services.RestClient
import com.velnemex.sdk.core.services.api.SurveyApi
import com.velnemex.sdk.core.services.protocol.SurveyService
import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Single

open class SurveyServiceImpl : SurveyService {

    private val surveyApi: SurveyApi

    constructor() {
        // Uses the unauthenticated client and passes true as the flag, where the authenticated
        // services pass false.
        this.surveyApi = RestClient.createUnauthenticatedApi(SurveyApi::class.java, true)
    }

    constructor(surveyApi: SurveyApi) {
        this.surveyApi = surveyApi
    }

    override fun getSurvey(offerId: Int): Single<Survey> {
        return surveyApi.getSurvey(offerId, "submission")
    }
}
