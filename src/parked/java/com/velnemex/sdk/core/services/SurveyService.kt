/*
 * Loads an offer's survey by passing its id to the unauthenticated survey API, always with the
 * fixed "submission" value as the second argument.
 */
package com.velnemex.sdk.core.services

import com.velnemex.sdk.core.services.api.SurveyApi
import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Single

internal open class SurveyService constructor(private val surveyApi: SurveyApi) : SurveyServiceInterface {

    constructor() : this(RestClient.createUnauthenticatedApi(SurveyApi::class.java, true))

    override fun getSurvey(offerId: Long): Single<Survey> {
        return surveyApi.getSurvey(offerId, "submission")
    }
}
