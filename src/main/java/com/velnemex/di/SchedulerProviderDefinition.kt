package com.velnemex.di

import com.velnemex.helper.SchedulerProvider
import com.velnemex.helper.SchedulerProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scheduler provider
 */
internal val SchedulerProviderDefinition: Scope.(ParametersHolder) -> SchedulerProviderContract = {
    SchedulerProvider()
}
