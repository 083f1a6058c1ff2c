package com.velnemex.sdk.core.services

import com.google.gson.GsonBuilder
import com.velnemex.sdk.core.DateDeserializer
import com.velnemex.sdk.core.errors.ApiErrorObject
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException
import com.velnemex.sdk.core.model.receipt.PostProof
import com.velnemex.sdk.core.model.sharedEntities.ShmSubmission
import com.velnemex.sdk.core.model.sharedEntities.ShmSubmissionResponse
import com.velnemex.sdk.core.model.sharedEntities.ShmSubmissionResult
import com.velnemex.sdk.core.model.submission.AbandonSubmission
import com.velnemex.sdk.core.model.submission.Location
import com.velnemex.sdk.core.model.submission.PostSubmission
import com.velnemex.sdk.core.model.submission.PutSubmission
import com.velnemex.sdk.core.services.api.AuthenticatedApi
import com.velnemex.sdk.helpers.GeolocationHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Date

internal open class SubmissionService(private val authenticatedApi: AuthenticatedApi) {

    constructor() : this(RestClient.createAuthenticatedApi(AuthenticatedApi::class.java, false))

    /**
     * Post a new submission for the current customer
     *
     * @param postSubmission the submission entity.
     * @return Single<ShmSubmissionResult> the submission result entity if succeeded, a functional error if not.
     */
    fun submit(postSubmission: PostSubmission): Single<ShmSubmissionResult> {
        // The location is optional. If none is emitted, toSingle still sends postSubmission
        // without one, and a location error fails the submission.
        return GeolocationHelper()
                .getCurrentUserLocation()
                .observeOn(Schedulers.io())
                .map { Location(latitude = it.latitude, longitude = it.longitude, accuracy = it.accuracy.toInt()) }
                .map {
                    // This mutates the caller's PostSubmission in place, so its location stays set
                    // after the call.
                    postSubmission.location = it
                    postSubmission
                }
                .toSingle(postSubmission)
                .flatMap { authenticatedApi.sendSubmission(it) }
                .map { response ->
                    val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create()
                    try {
                        // 201 parses a single ShmSubmission. 207 parses an array of per-item
                        // ShmSubmissionResponse. 422 is a functional failure returned as a value,
                        // not an error signal. Any other status throws, so the Single errors.
                        when (response.code()) {
                            201 -> ShmSubmissionResult(success = gson.fromJson(response.body()?.string(), ShmSubmission::class.java))
                            207 -> ShmSubmissionResult(errors = gson.fromJson(response.body()?.string(), Array<ShmSubmissionResponse>::class.java), gson = gson)
                            422 -> {
                                // For a non-2xx status the payload is in errorBody, not body.
                                // rawJSON is kept because the body stream can be read only once.
                                val rawJSON = response.errorBody()?.string()
                                ShmSubmissionResult(failure = ShmFunctionalException(errors = gson.fromJson(rawJSON, Array<ApiErrorObject>::class.java), code = response.code(), rawJSON = rawJSON))
                            }
                            else -> {
                                throw RuntimeException("Unknown code : ${response.code()}")
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        throw RuntimeException("Unknown code : ${response.code()}")
                    }
                }
    }

    /**
     * Post a resubmission of existing coupon for the current customer
     *
     * @param submissionId the id of the existing submission.
     * @param proofs potential new proofs for the coupon.
     * @return Single<ShmSubmission> the updated submission entity.
     */
    fun resubmit(submissionId: Int, proofs: List<PostProof>): Single<ShmSubmission> {
        return authenticatedApi.updateSubmission(PutSubmission(proofs), submissionId)
    }

    fun getSubmission(submissionId: Int): Single<ShmSubmission> {
        return authenticatedApi.getSubmission(submissionId)
    }

    fun getSubmissions(
        offerId: Long?,
        limit: Int?,
        offset: Int?,
        sort: String?,
        submittedAfter: Date?,
        submittedBefore: Date?
    ): Single<List<ShmSubmission>> {
        return authenticatedApi.getSubmissions(offerId, limit, offset, sort, submittedAfter, submittedBefore)
    }

    /**
     * Abandon a submission for the current customer
     *
     * @param submissionId the id of the existing submission.
     * @param couponIds the coupon ids of the submission to be abandoned
     * @return Single<ShmSubmission> the updated submission entity.
     */
    fun abandonSubmission(submissionId: Int, couponIds: List<Int>): Single<ShmSubmission> {
        return authenticatedApi.abandonSubmission(submissionId, AbandonSubmission(couponIds))
    }
}
