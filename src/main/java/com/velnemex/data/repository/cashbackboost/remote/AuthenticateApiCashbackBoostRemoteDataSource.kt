/*
 * Fetches a cashback boost campaign and posts participation in one over the network, turning
 * failures into Result errors instead of throwing. Each call first reads the user's authorization
 * from the user store, then passes it with the id, sent as a string, to the router and awaits the
 * router's Rx result.
 */
package com.velnemex.data.repository.cashbackboost.remote

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.repository.cashbackboost.VelnemexError
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.router.CashbackBoostRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class AuthenticateApiCashbackBoostRemoteDataSource(
    private val cashbackBoostRouter: CashbackBoostRouter,
    private val userStore: UserStoreContract,
): CashbackBoostRemoteDataSource {

    override suspend fun getCashbackBoostData(id: Long): Result<CashbackBoost> {
        val authorization = userStore.authorization
        return try{
            val cashbackBoostResponse =
                cashbackBoostRouter.getCashbackBoostCampaign(id.toString(), authorization).await()
            Result.Success(cashbackBoostResponse)
        } catch (e: Exception){
            // Only a 404 response maps to ItemNotFound; any other HTTP code or any other exception
            // becomes NetworkError.
            if (e is HttpException && e.response()?.code() == 404) {
                Result.Error(VelnemexError.ItemNotFound)
            } else {
                Result.Error(VelnemexError.NetworkError)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The response is discarded, so success always carries null.
     */
    override suspend fun postCashbackBoostParticipation(id: Int): Result<Any?> = withContext(Dispatchers.IO) {
        val authorization = userStore.authorization
        return@withContext try {
            cashbackBoostRouter.postCashbackBoostParticipation(id.toString(), authorization).await()
            // Return success if neither exception occurred
            Result.Success(null)
        }catch (httpException: HttpException) {
            // A 404 here maps to CampaignNotFound, not the ItemNotFound that the fetch uses.
            when (httpException.code()) {
                404 -> Result.Error(VelnemexError.CampaignNotFound)
                401 -> Result.Error(VelnemexError.Unauthorized)
                422 -> Result.Error(VelnemexError.Failed)
                else -> Result.Error(VelnemexError.NetworkError)
            }
        } catch (e: Exception) {
            Result.Error(VelnemexError.NetworkError)
        }
    }

}
