package com.velnemex.di

import com.velnemex.data.service.local.localStorage.SharedPreferenceProvider
import com.velnemex.data.service.local.localStorage.SharedPreferenceProviderContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared preference provider for local storage
 */
internal val SharedPreferenceProviderDefinition: Scope.(ParametersHolder) -> SharedPreferenceProviderContract = {
    SharedPreferenceProvider(androidContext())
}
