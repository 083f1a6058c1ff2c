/*
 * Wraps OnlineCashbackService with the IOnlineCashbackManager contract. getHistory and
 * requestWithdrawals pass the service result straight through. The three sub-part getters each
 * request one HistorySubPart and take the matching field from the returned history. If that field
 * is null, the Maybe completes empty rather than emitting or failing.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import com.velnemex.core.services.OnlineCashbackService
import com.velnemex.core.services.OnlineCashbackService.HistorySubPart
import com.velnemex.core.stores.ApplicationStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The default argument is evaluated once at construction. The access token is read from
 * ApplicationStore at that moment and stays with this instance.
 */
class OnlineCashbackManager(private val onlineCashbackService: OnlineCashbackService = OnlineCashbackService(ApplicationStore.getInstance().userStore.accessToken)) : IOnlineCashbackManager {
    override fun getHistory(): Single<OnlineCashbackHistory> {
        return onlineCashbackService.getHistory()
    }

    override fun getHistoryMetaData(): Maybe<OnlineCashbackHistory.MetaData> {
        // For example, a METADATA response whose metadata field is null completes empty. Errors
        // from the service Single still propagate as errors.
        return onlineCashbackService.getHistory(HistorySubPart.METADATA).flatMapMaybe { onlineCashbackHistory ->
            onlineCashbackHistory.metadata?.let {
                Maybe.just(onlineCashbackHistory.metadata)
            } ?: Maybe.empty()
        }
    }

    override fun getHistoryDashboard(): Maybe<OnlineCashbackHistory.Dashboard> {
        return onlineCashbackService.getHistory(HistorySubPart.DASHBOARD).flatMapMaybe { onlineCashbackHistory ->
            onlineCashbackHistory.dashboard?.let {
                Maybe.just(onlineCashbackHistory.dashboard)
            } ?: Maybe.empty()
        }
    }

    override fun getHistoryActivities(): Maybe<List<OnlineCashbackHistory.Activity>> {
        return onlineCashbackService.getHistory(HistorySubPart.ACTIVITIES).flatMapMaybe { onlineCashbackHistory ->
            onlineCashbackHistory.activities?.let {
                Maybe.just(onlineCashbackHistory.activities)
            } ?: Maybe.empty()
        }
    }

    override fun requestWithdrawals(): Completable {
        return onlineCashbackService.requestWithdrawals()
    }
}
