/*
 * Declares local storage for cashback boost campaigns: read one, observe one by id, save, delete
 * by id or all, and keep a separate validated-coupons count.
 */
package com.velnemex.data.repository.cashbackboost.local

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import kotlinx.coroutines.flow.StateFlow

interface CashbackBoostLocalDataSource {

    suspend fun retrieveCashbackBoostCampaign(): Result<CashbackBoost>
    /**
     * Returns a StateFlow, so an observer always gets a current value as soon as it collects.
     */
    fun observeCashbackBoostCampaignById(id: Long): StateFlow<Result<CashbackBoost>>
    suspend fun saveCashbackBoost(id: Long, cashbackBoost: CashbackBoost): @ParameterName("id") Long
    suspend fun deleteCashbackBoostData(id: Long)
    fun deleteAllCashbackBoostCampaign()

    suspend fun updateValidatedCouponsLocalCount(count: @ParameterName("count") Int)
    suspend fun getCurrentValidatedCouponsCount(): Int
}
