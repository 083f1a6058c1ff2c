/*
 * Keeps cashback boost campaigns in a local data source and refreshes them from a remote one.
 * Reads and observation go straight to local data. updateCashbackBoostCampaign fetches one
 * campaign remotely and saves it locally, turning error results into exceptions or -1L.
 * participateToCashbackBoostCampaign posts a participation and then refreshes that campaign, so
 * the local copy follows the new state. Validated coupon counts are kept locally only.
 */
package com.velnemex.data.repository

import com.velnemex.data.model.exception.CashbackBoostNotFoundException
import com.velnemex.data.model.exception.NoNetworkException
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.repository.cashbackboost.VelnemexError
import com.velnemex.data.repository.cashbackboost.local.CashbackBoostLocalDataSource
import com.velnemex.data.repository.cashbackboost.remote.CashbackBoostRemoteDataSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthenticateApiAndStoreCashbackBoostRepository constructor(
    private var cashbackBoostRemoteDataSource: CashbackBoostRemoteDataSource,
    private var cashbackBoostLocalDataSource: CashbackBoostLocalDataSource,
    private var dispatcher: CoroutineContext = Dispatchers.IO,
) : CashbackBoostRepositoryContract {

    override fun observeCashbackBoostCampaignById(id: Long) =
        cashbackBoostLocalDataSource.observeCashbackBoostCampaignById(id)

    override suspend fun retrieveCashbackBoostCampaign() =
        cashbackBoostLocalDataSource.retrieveCashbackBoostCampaign()

    /**
     * On success this returns what saveCashbackBoost returns. Errors other than ItemNotFound and
     * NetworkError return -1L instead of throwing.
     */
    override suspend fun updateCashbackBoostCampaign(id: Long) = withContext(dispatcher) {
        when (val result = cashbackBoostRemoteDataSource.getCashbackBoostData(id)) {
            is Result.Success -> cashbackBoostLocalDataSource.saveCashbackBoost(
                id,
                result.data
            )
            is Result.Error -> when (result.errorType) {
                is VelnemexError.ItemNotFound -> {
                    // The local copy is deleted before throwing, so a campaign the server no
                    // longer has stops appearing in local reads and observers.
                    cashbackBoostLocalDataSource.deleteCashbackBoostData(id)
                    throw CashbackBoostNotFoundException(id)
                }
                is VelnemexError.NetworkError -> throw NoNetworkException()
                else -> -1L
            }
        }
    }

    override fun deleteAllCashbackBoostCampaign() {
        cashbackBoostLocalDataSource.deleteAllCashbackBoostCampaign()
    }

    override suspend fun participateToCashbackBoostCampaign(id: Int) = withContext(dispatcher) {
        // The participation result is returned unchanged after the refresh. If the refresh throws,
        // that exception reaches the caller instead of the result.
        val result = cashbackBoostRemoteDataSource.postCashbackBoostParticipation(id)
        updateCashbackBoostCampaign(id.toLong())
        result
    }

    override suspend fun updateValidatedCouponsLocalCount(count: Int) = withContext(dispatcher) {
        cashbackBoostLocalDataSource.updateValidatedCouponsLocalCount(count)
    }

    override suspend fun getCurrentValidatedCouponsCount() = withContext(dispatcher) {
        cashbackBoostLocalDataSource.getCurrentValidatedCouponsCount()
    }
}
