/*
 * Wallet calls: read the list of wallet operations, or request a withdrawal with a body-less POST
 * that returns the resulting wallet state.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.WalletAPI
import com.velnemex.data.model.api.WalletOperationAPI
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

interface WalletRouter {
    @GET("me/wallet_operations")
    fun getWalletOperations(): Single<List<WalletOperationAPI>>

    @POST("me/wallet/withdraw")
    fun postWalletWithdraw(): Single<WalletAPI>
}
