package com.velnemex.di

import android.content.Context
import com.velnemex.helper.AlertDisplayer
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.sparrow.utils.StringProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Alert displayer, built with the context passed as first parameter
 */
internal val AlertDisplayerDefinition: Scope.(ParametersHolder) -> AlertDisplayerContract = {
    AlertDisplayer(
        context = it.elementAt(0, Context::class),
        stringProvider = get<StringProviderContract>()
    )
}
