package com.velnemex.di

import com.velnemex.data.service.local.database.store.UserStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * User store
 */
internal val UserStoreDefinition: Scope.(ParametersHolder) -> UserStoreContract = {
    UserStore()
}
