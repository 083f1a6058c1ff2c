/*
 * Contract for online cashback history: the full history as a Single, and its dashboard, metadata
 * and activity list as Maybes that may complete empty, plus a withdrawal request returned as a
 * Completable.
 */
package com.velnemex.core.managers

import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface IOnlineCashbackManager {
    fun getHistory(): Single<OnlineCashbackHistory>
    fun getHistoryDashboard() : Maybe<OnlineCashbackHistory.Dashboard>
    fun getHistoryMetaData() : Maybe<OnlineCashbackHistory.MetaData>
    fun getHistoryActivities() : Maybe<List<OnlineCashbackHistory.Activity>>

    fun requestWithdrawals(): Completable
}
