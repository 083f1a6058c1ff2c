/*
 * Declares the wallet repository: a stream of domain wallet operations and a withdraw call that
 * still returns the API model.
 */
package com.velnemex.data.repository

import com.velnemex.data.model.api.WalletAPI
import com.velnemex.domain.wallet.model.WalletOperationDomain
import io.reactivex.Single

interface WalletRepositoryContract {

    val walletOperations: Single<List<WalletOperationDomain>>

    fun postWalletWithdraw(): Single<WalletAPI>
}
