package com.velnemex.di

import com.adjust.sdk.AdjustConfig
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.eventListener.AdjustEventListener
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Adjust configuration
 */
internal val AdjustConfigDefinition: Scope.(ParametersHolder) -> AdjustConfig = {
    AdjustConfig(androidApplication(), AppConfig.Adjust.appToken, AdjustEventListener.adjustEnvironment)
}
