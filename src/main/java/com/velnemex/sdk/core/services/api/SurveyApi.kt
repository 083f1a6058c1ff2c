/*
 * Retrofit declaration of the survey endpoint. The offer id fills the path, and asked_on becomes a
 * query parameter that Retrofit leaves out when it is null.
 */
package com.velnemex.sdk.core.services.api

import com.velnemex.sdk.features.survey.model.Survey

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SurveyApi {

    @GET("offers/{id}/survey")
    fun getSurvey(@Path("id") offerId: Int, @Query(value = "asked_on") askedOn: String?): Single<Survey>
}
