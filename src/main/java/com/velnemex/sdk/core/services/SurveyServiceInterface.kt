/*
 * Declares the contract for loading an offer's survey as a Single.
 */
package com.velnemex.sdk.core.services

import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Single

interface SurveyServiceInterface {
    fun getSurvey(offerId: Long): Single<Survey>
}
