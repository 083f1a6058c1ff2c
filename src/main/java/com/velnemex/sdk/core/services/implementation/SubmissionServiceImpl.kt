/*
 * Wraps the authenticated submission endpoints for listing, fetching, submitting, resubmitting and
 * abandoning. Submitting first attaches the user's current location to the PostSubmission when one
 * is found. It then sends the submission and turns the raw HTTP response into a
 * ShmSubmissionResult by status code: 201 carries one submission, 207 carries an array of per-item
 * responses, and 422 carries a functional error parsed from the error body. Any other code, or an
 * IOException while reading a body, fails the Single with a RuntimeException. The remaining
 * methods forward their arguments to the API, some after wrapping them in request objects.
 */
package com.velnemex.sdk.core.services.implementation

import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.core.errors.ApiErrorObject
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException
import com.velnemex.sdk.core.model.receipt.PostProof
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmissionResponse
import com.velnemex.sdk.core.model.sharedentities.ShmSubmissionResult
import com.velnemex.sdk.core.model.submission.AbandonSubmission
import com.velnemex.sdk.core.model.submission.PostSubmission
import com.velnemex.sdk.core.model.submission.PutSubmission
import com.velnemex.sdk.core.services.HttpStatusCode
import com.velnemex.sdk.core.services.RestClient
import com.velnemex.sdk.core.services.api.AuthenticatedApi
import com.velnemex.sdk.core.services.protocol.SubmissionService
import com.velnemex.sdk.helpers.GeolocationHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Date

open class SubmissionServiceImpl : SubmissionService {

    private val authenticatedApi: AuthenticatedApi

    /**
     * Builds the authenticated API through RestClient. The second constructor accepts an existing
     * API object instead.
     */
    constructor() {
        this.authenticatedApi = RestClient.createAuthenticatedApi(AuthenticatedApi::class.java, false)
    }

    constructor(authenticatedApi: AuthenticatedApi) {
        this.authenticatedApi = authenticatedApi
    }

    override fun getSubmissions(offerId: Long?, limit: Int?, offset: Int?, sort: String?, submittedAfter: Date?, submittedBefore: Date?): Single<List<ShmSubmission>> =
            authenticatedApi.getSubmissions(offerId, limit, offset, sort, submittedAfter, submittedBefore)

    /**
     * If the location lookup completes empty, toSingle falls back to the unchanged postSubmission,
     * so its location field keeps whatever value it already had.
     */
    override fun submit(postSubmission: PostSubmission): Single<ShmSubmissionResult> =
            GeolocationHelper().getCurrentUserLocation()
                    .observeOn(Schedulers.io())
                    .map { location -> com.velnemex.sdk.core.model.submission.Location(location.latitude, location.longitude, location.accuracy.toInt()) }
                    .map {
                        // Mutates the caller's object, so the location stays set on it after the
                        // call.
                        postSubmission.location = it
                        postSubmission
                    }.toSingle(
                    postSubmission
            ).flatMap { submission ->
                authenticatedApi.sendSubmission(submission)
            }.map { response ->
                val gson = SharedApplication.getInstance().gson
                // Parse the raw response according to its status code
                try {
                    when (response.code()) {
                        // The body is read once as a string. If the body is null, Gson's fromJson
                        // receives null and returns null.
                        HttpStatusCode.Created -> ShmSubmissionResult(gson.fromJson(response.body()?.string(), ShmSubmission::class.java))
                        // Passing the array class makes Gson parse a JSON array. The gson instance
                        // is also handed to the result.
                        HttpStatusCode.MultiStatus -> ShmSubmissionResult(gson.fromJson(response.body()?.string(), arrayOf<ShmSubmissionResponse>()::class.java), gson)
                        HttpStatusCode.UnprocessableEntity -> {
                            // Retrofit puts non-2xx content in errorBody, not in body. The raw
                            // string is kept next to the parsed error objects.
                            val errorStr = response.errorBody()?.string()
                            ShmSubmissionResult(ShmFunctionalException(gson.fromJson(errorStr, arrayOf<ApiErrorObject>()::class.java), response.code(), errorStr))
                        }
                        else -> {
                            // Any other code, for example 200 or 500, ends the stream with an
                            // error.
                            throw RuntimeException("Unknown code : ${response.code()}")
                        }
                    }
                } catch (e: IOException) {
                    // Reading the body with string() can throw an IOException. That failure is
                    // reported as the same unknown-code error.
                    e.printStackTrace()
                    throw RuntimeException("Unknown code : ${response.code()}")
                }
            }

    /**
     * The proofs list is wrapped in a PutSubmission and sent for the given submission id.
     */
    override fun resubmit(submissionId: Int, proofs: List<PostProof>): Single<ShmSubmission> {
        val putSubmission = PutSubmission(proofs)
        return authenticatedApi.updateSubmission(putSubmission, submissionId)
    }

    override fun getSubmission(submissionId: Int): Single<ShmSubmission> {
        return authenticatedApi.getSubmission(submissionId)
    }

    /**
     * The coupon ids are wrapped in an AbandonSubmission body and sent for the given submission
     * id.
     */
    override fun abandonSubmission(submissionId: Int, couponIds: List<Int>): Single<ShmSubmission> {
        val abandonSubmission = AbandonSubmission(couponIds)
        return authenticatedApi.abandonSubmission(submissionId, abandonSubmission)
    }
}
