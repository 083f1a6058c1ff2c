/*
 * Declares the two wallet calls, operation history and withdrawal, that WalletService serves
 * through its router.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.WalletAPI
import com.velnemex.data.model.api.WalletOperationAPI

import io.reactivex.Single

interface WalletServiceContract {
    fun getWalletOperations(): Single<List<WalletOperationAPI>>
    fun postWalletWithdraw(): Single<WalletAPI>
}
