package com.velnemex.di

import com.velnemex.data.manager.MarketProvider
import com.velnemex.data.manager.MarketProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Market provider
 */
internal val MarketProviderDefinition: Scope.(ParametersHolder) -> MarketProviderContract = {
    MarketProvider()
}
