package com.velnemex.di

import com.velnemex.data.service.firebase.ABTestingStorage
import com.velnemex.data.service.firebase.ABTestingStorageContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AB testing storage
 */
internal val ABTestingStorageDefinition: Scope.(ParametersHolder) -> ABTestingStorageContract = {
    ABTestingStorage()
}
