/*
 * Declares creating, resubmitting, listing, fetching and abandoning submissions, each returned as
 * a Single.
 */
package com.velnemex.sdk.core.services.protocol

import com.velnemex.sdk.core.model.receipt.PostProof
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sdk.core.model.sharedentities.ShmSubmissionResult
import com.velnemex.sdk.core.model.submission.PostSubmission

import io.reactivex.Single

import java.util.Date

interface SubmissionService {
    fun submit(postSubmission: PostSubmission): Single<ShmSubmissionResult>
    fun resubmit(submissionId: Int, proofs: List<PostProof>): Single<ShmSubmission>
    /**
     * Every filter defaults to null, so getSubmissions() with no arguments passes no filter.
     * Implementations inherit these defaults and cannot redeclare them.
     */
    fun getSubmissions(offerId: Long? = null,
                       limit: Int? = null,
                       offset: Int? = null,
                       sort: String? = null,
                       submittedAfter: Date? = null,
                       submittedBefore: Date? = null): Single<List<ShmSubmission>>
    fun getSubmission(submissionId: Int): Single<ShmSubmission>
    fun abandonSubmission(submissionId: Int, couponIds: List<Int>): Single<ShmSubmission>
}
