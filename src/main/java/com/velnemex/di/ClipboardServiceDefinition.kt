package com.velnemex.di

import com.velnemex.data.repository.ClipboardService
import com.velnemex.data.repository.ClipboardServiceContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Clipboard service
 */
internal val ClipboardServiceDefinition: Scope.(ParametersHolder) -> ClipboardServiceContract = {
    ClipboardService(androidContext())
}
