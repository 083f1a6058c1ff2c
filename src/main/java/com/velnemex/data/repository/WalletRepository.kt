/*
 * Adapts the wallet service to the repository contract by converting API wallet operations into
 * domain models, while withdraw responses pass through unchanged.
 */
package com.velnemex.data.repository

import com.velnemex.data.mapper.toDomain
import com.velnemex.data.model.api.WalletAPI
import com.velnemex.data.service.remote.apiService.WalletServiceContract
import com.velnemex.domain.wallet.model.WalletOperationDomain
import io.reactivex.Single

class WalletRepository(
    private val walletService: WalletServiceContract
) : WalletRepositoryContract {

    override val walletOperations: Single<List<WalletOperationDomain>>
        get() = walletService.getWalletOperations().map { walletOperationsAPIList ->
            walletOperationsAPIList.map { it.toDomain() }
        }

    override fun postWalletWithdraw(): Single<WalletAPI> = walletService.postWalletWithdraw()

}
