package com.velnemex.di

import com.velnemex.data.repository.DebugRepository
import com.velnemex.data.repository.DebugRepositoryContract
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Debug repository
 */
internal val DebugRepositoryDefinition: Scope.(ParametersHolder) -> DebugRepositoryContract = {
    DebugRepository(get<DataPersistenceStoreContract>())
}
