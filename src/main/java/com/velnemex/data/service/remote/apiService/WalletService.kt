/*
 * Forwards wallet history and withdrawal calls straight to the WalletRouter it is built with and
 * returns the router's Single unchanged, with no state, mapping or error handling of its own.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.WalletAPI
import com.velnemex.data.model.api.WalletOperationAPI
import com.velnemex.data.service.remote.router.WalletRouter

import io.reactivex.Single

class WalletService(private val walletRouter: WalletRouter) : WalletServiceContract {

    override fun getWalletOperations(): Single<List<WalletOperationAPI>> {
        return walletRouter.getWalletOperations()
    }

    override fun postWalletWithdraw(): Single<WalletAPI> {
        return walletRouter.postWalletWithdraw()
    }

}
