/*
 * Declares fetching the Survey for an offer id.
 */
package com.velnemex.sdk.core.services.protocol

import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Single

interface SurveyService {
    fun getSurvey(offerId: Int): Single<Survey>
}
