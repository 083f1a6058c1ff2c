/*
 * Declares the submission repository: a cached submission stream, a count of coupons needing
 * action, and calls to abandon coupons or report feedback and completed submissions, plus
 * inherited refresh and user-state hooks.
 */
package com.velnemex.data.repository

import com.velnemex.data.model.UserStateChangedContract
import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import io.reactivex.Completable
import io.reactivex.Observable

interface SubmissionRepositoryContract :
    PullToRefreshRepositoryContract, UserStateChangedContract {
    val submissions: Observable<ResourceState<List<ShmSubmission>>>

    val actionRequiredSubmissionCount: Observable<Int>

    fun abandonSubmission(submissionId: Int, couponIds: List<Int>): Completable

    fun notifyFeedbackProvided(): Completable

    fun notifySubmissionCompleted(submission: ShmSubmission): Completable
}
