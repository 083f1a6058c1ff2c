package com.velnemex.di

import com.velnemex.sparrow.utils.StringProvider
import com.velnemex.sparrow.utils.StringProviderContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * String provider
 */
internal val StringProviderDefinition: Scope.(ParametersHolder) -> StringProviderContract = {
    StringProvider(androidContext())
}
