package com.velnemex.di

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Amplitude client configuration
 */
internal val AmplitudeClientDefinition: Scope.(ParametersHolder) -> AmplitudeClient = {
    Amplitude.getInstance()
}
