/*
 * Returns the repository's wallet operations Single unchanged, so callers subscribe to the
 * repository's stream directly.
 */
package com.velnemex.domain.wallet.usecase

import com.velnemex.data.repository.WalletRepositoryContract
import com.velnemex.domain.wallet.model.WalletOperationDomain
import io.reactivex.Single

class GetWalletOperationsUseCase(
    private val repository: WalletRepositoryContract
) {

    fun execute(): Single<List<WalletOperationDomain>> {
        return repository.walletOperations
    }
}
