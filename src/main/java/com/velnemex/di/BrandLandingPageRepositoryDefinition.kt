/*
 * Koin definition that builds the brand landing page repository. It takes the remote service
 * contract and the persistence store contract from the scope by type, plus one dispatcher found by
 * qualifier. It passes all three, in that order, to APIStoreBrandLandingPageRepository.
 */
package com.velnemex.di

import com.velnemex.data.repository.APIStoreBrandLandingPageRepository
import com.velnemex.data.repository.BrandLandingPageRepository
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.data.service.remote.apiService.BrandLandingPageServiceContract
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BrandLandingPageRepositoryDefinition : (Scope, ParametersHolder) -> BrandLandingPageRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrandLandingPageRepository {
        val brandLandingPageService: BrandLandingPageServiceContract = scope.get()
        val dataPersistenceStore: DataPersistenceStoreContract = scope.get()
        // Found by name as well as type, so the lookup throws unless some CoroutineDispatcher is
        // declared with exactly this qualifier string.
        val dispatcher: CoroutineDispatcher = scope.get(named("ioDispatcher"))
        return APIStoreBrandLandingPageRepository(brandLandingPageService, dataPersistenceStore, dispatcher)
    }
}
