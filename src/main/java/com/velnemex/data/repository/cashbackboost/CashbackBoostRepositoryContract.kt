/*
 * Declares the cashback boost repository, mixing suspend functions, a StateFlow that observes one
 * campaign by id, and Result wrappers for outcomes.
 */
package com.velnemex.data.repository.cashbackboost

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.exception.CashbackBoostNotFoundException
import com.velnemex.data.model.exception.NoNetworkException
import kotlinx.coroutines.flow.StateFlow

interface CashbackBoostRepositoryContract {

    suspend fun retrieveCashbackBoostCampaign(): Result<CashbackBoost>
    fun observeCashbackBoostCampaignById(id: Long): StateFlow<Result<CashbackBoost>>
    @Throws(CashbackBoostNotFoundException::class, NoNetworkException::class)
    suspend fun updateCashbackBoostCampaign(id: Long): Long
    fun deleteAllCashbackBoostCampaign()
    /**
     * This is declared to throw and also returns a Result, so callers handle both paths.
     */
    @Throws(CashbackBoostNotFoundException::class, NoNetworkException::class)
    suspend fun participateToCashbackBoostCampaign(id: Int): Result<*>
    suspend fun getCurrentValidatedCouponsCount(): Int
    suspend fun updateValidatedCouponsLocalCount(count: Int)
}
