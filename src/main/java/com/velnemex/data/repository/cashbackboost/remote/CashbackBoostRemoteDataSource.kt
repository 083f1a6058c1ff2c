package com.velnemex.data.repository.cashbackboost.remote

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result

/**
 * Declares the network calls for cashback boost: fetch a campaign by a Long id, and post
 * participation by an Int id.
 */
interface CashbackBoostRemoteDataSource {
    suspend fun getCashbackBoostData(id: @ParameterName("id") Long): Result<CashbackBoost>
    suspend fun postCashbackBoostParticipation(id: Int): Result<Any?>
}
