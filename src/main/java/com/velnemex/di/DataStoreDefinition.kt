package com.velnemex.di

import com.velnemex.data.service.local.database.store.DataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Data store
 */
internal val DataStoreDefinition: Scope.(ParametersHolder) -> DataStore = {
    DataStore()
}
