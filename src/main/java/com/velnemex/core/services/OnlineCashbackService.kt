/*
 * Wraps an authenticated API client, built once per instance from the given token, to fetch the
 * online cashback history, whole or in one part, and to request withdrawals.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi

import io.reactivex.Completable
import io.reactivex.Single

class OnlineCashbackService(accessToken: String?) {

    /**
     * Each constant carries the name sent to the server to select one part of the history.
     */
    enum class HistorySubPart(val serverName : String) {
        METADATA("metadata"), DASHBOARD("dashboard"), ACTIVITIES("activities")
    }

    private val authenticatedApi =
            VelnemexRestClient.createAuthenticatedApi(AuthenticatedApi::class.java, accessToken)

    /**
     * Null arguments pass straight through, so a null subPart sends no part name; otherwise the
     * constant's serverName is sent, e.g. DASHBOARD sends "dashboard".
     */
    fun getHistory(subPart: HistorySubPart? = null, page: Int? = null, pageSize: Int? = null):
            Single<OnlineCashbackHistory> =
            authenticatedApi.getOnlineCashbackHistory(subPart?.serverName, page, pageSize)

    fun requestWithdrawals(): Completable =
            authenticatedApi.requestOnlineCashbackWithdrawals()

}
