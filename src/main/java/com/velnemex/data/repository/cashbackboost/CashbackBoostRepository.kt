/*
 * Declares the data contract for cashback boost campaigns. It covers observing one campaign by id,
 * fetching and joining campaigns, keeping a local count of validated coupons, refreshing a
 * campaign and clearing stored campaigns.
 */
package com.velnemex.data.repository.cashbackboost

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.exception.CashbackBoostNotFoundException
import com.velnemex.data.model.exception.NoNetworkException
import kotlinx.coroutines.flow.StateFlow

interface CashbackBoostRepository {
    fun observeCashbackBoostCampaignById(id: Long): StateFlow<Result<CashbackBoost>>

    suspend fun retrieveCashbackBoostCampaign(): Result<CashbackBoost>

    /**
     * Also declares both exceptions for Java callers, so a failure may arrive thrown instead of
     * wrapped in the returned Result.
     */
    @Throws(CashbackBoostNotFoundException::class, NoNetworkException::class)
    suspend fun participateToCashbackBoostCampaign(id: Int): Result<Unit>

    suspend fun updateValidatedCouponsLocalCount(count: Int)

    suspend fun getCurrentValidatedCouponsCount(): Int

    @Throws(CashbackBoostNotFoundException::class, NoNetworkException::class)
    suspend fun updateCashbackBoostCampaign(id: Long): Long

    fun deleteAllCashbackBoostCampaign()
}
