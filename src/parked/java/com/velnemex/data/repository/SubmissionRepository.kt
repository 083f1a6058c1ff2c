package com.velnemex.data.repository

import com.velnemex.appConfig.AppConfig
import com.velnemex.data.model.UserStateChangedContract
import com.velnemex.data.model.database.DbSubmission
import com.velnemex.data.service.local.cache.CachePolicyProviderContract
import com.velnemex.data.service.local.cache.ResourceState
import com.velnemex.data.service.local.cache.fetchResource
import com.velnemex.data.service.local.cache.mapDataTo
import com.velnemex.data.service.local.cache.mapNullTo
import com.velnemex.data.service.local.cache.mapToDataOrDefault
import com.velnemex.data.service.local.database.store.SubmissionStorageContract
import com.velnemex.extension.subscribeOnBackground
import com.velnemex.helper.VelnemexSDKHelperContract
import com.velnemex.sdk.core.model.sharedentities.ShmCouponHighlightType
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Submission history kept in local storage under one cache key and refreshed from the SDK when the
 * cache policy allows.
 */
class SubmissionRepository :
    SubmissionRepositoryContract, KoinComponent {


    companion object {
        private const val CACHE_KEY_SUBMISSIONS = "Submissions.History"
        /**
         * Each refresh asks the SDK for at most 50 submissions.
         */
        private const val NB_LIMIT_SUBMISSIONS_FETCH = 50
        private const val SORT_SUBMISSIONS_FETCH = "-submitted_at"
    }

    private val cachePolicyProvider: CachePolicyProviderContract by inject()
    private val submissionStorage: SubmissionStorageContract by inject()
    private val velnemexSdkHelper: VelnemexSDKHelperContract by inject()

    /**
     * Each access builds a new pipeline. It reads storage, fetches when the interval policy for
     * this key allows, and saves the result through replaceAllSubmissions. Null data becomes an
     * empty list.
     */
    override val submissions: Observable<ResourceState<List<ShmSubmission>>>
        get() =
            fetchResource(
                cachePolicyProvider.intervalPolicy(
                    CACHE_KEY_SUBMISSIONS,
                    AppConfig.SubmissionHistory.refreshInterval
                ),
                submissionStorage::getSubmissions,
                submissionStorage::replaceAllSubmissions,
                ::fetchSubmissions,
                ::mapToStorageModels
            )
                .mapDataTo { it?.let { list -> mapFromStorageModels(list) } }
                .mapNullTo(emptyList())

    // Counts the coupons whose highlight is a warning or an error
    override val actionRequiredSubmissionCount: Observable<Int>
        get() =
            submissions
                .mapToDataOrDefault(emptyList())
                .map { submissions ->
                    submissions
                        .flatMap { it.coupons }
                        .count {
                            // This counts coupons, not submissions: one submission with two warned
                            // coupons adds 2. A null highlight counts as neither.
                            val highLight = it.couponHighlight
                            (highLight?.type == ShmCouponHighlightType.WARNING
                                    || highLight?.type == ShmCouponHighlightType.ERROR)
                        }
                }

    /**
     * The SDK call runs first, then the returned submission is written to storage, then the cache
     * is invalidated so the next read refetches. If either earlier step fails, the cache is left
     * as it was.
     */
    override fun abandonSubmission(submissionId: Int, couponIds: List<Int>): Completable {
        return velnemexSdkHelper
            .abandonSubmission(submissionId, couponIds)
            .subscribeOnBackground()
            .flatMapCompletable { submissionStorage.updateSubmission(it.toStorageModel()) }
            .andThen(cachePolicyProvider.invalidateCache(CACHE_KEY_SUBMISSIONS))
    }

    /**
     * Invalidating forces the next subscription to refetch instead of waiting for the refresh
     * interval.
     */
    override fun notifyFeedbackProvided(): Completable {
        return cachePolicyProvider.invalidateCache(CACHE_KEY_SUBMISSIONS)
    }

    /**
     * This writes to storage only and leaves the cache entry as it is.
     */
    override fun notifySubmissionCompleted(submission: ShmSubmission): Completable {
        return submissionStorage.updateSubmission(submission.toStorageModel())
    }

    /**
     * Invalidates the same key as feedback, so the next read goes to the SDK.
     */
    override fun notifyPullToRefresh(): Completable {
        return cachePolicyProvider.invalidateCache(CACHE_KEY_SUBMISSIONS)
    }

    /**
     * Logging in keeps stored data. Every other state drops both the cache entry and all stored
     * submissions.
     */
    override fun notifyUserStateChanged(userState: UserStateChangedContract.UserState): Completable {
        return when (userState) {
            is UserStateChangedContract.UserState.LoggedIn -> {
                Completable.complete()
            }

            else -> {
                cachePolicyProvider.clearCache(CACHE_KEY_SUBMISSIONS) { submissionStorage.removeAllSubmissions() }
            }
        }
    }

    /**
     * The unused filters are null. singleOrError fails if the SDK stream emits nothing or more
     * than one list.
     */
    private fun fetchSubmissions(): Single<List<ShmSubmission>> {
        return velnemexSdkHelper.fetchSubmissions(
            NB_LIMIT_SUBMISSIONS_FETCH,
            null,
            SORT_SUBMISSIONS_FETCH,
            null,
            null
        ).singleOrError()
    }

    private fun mapToStorageModels(models: List<ShmSubmission>): List<DbSubmission> {
        return models.map { it.toStorageModel() }
    }

    private fun mapFromStorageModels(models: List<DbSubmission>): List<ShmSubmission> {
        return models.map { it.toSubmission() }
    }
}
