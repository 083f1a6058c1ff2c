/*
 * Koin definition that creates an OffersMemoryStore behind its contract type. Each call makes a
 * new store, so whether it is shared depends on how this definition is registered.
 */
package com.velnemex.di

import com.velnemex.data.service.local.database.store.OffersMemoryStore
import com.velnemex.data.service.local.database.store.OffersMemoryStoreContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OffersMemoryStoreDefinition : (Scope, ParametersHolder) -> OffersMemoryStoreContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OffersMemoryStoreContract =
        OffersMemoryStore()
}
