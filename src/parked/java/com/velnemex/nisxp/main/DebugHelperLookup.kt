/*
 * Wraps a Koin lookup in a function object, so a holder of a plain () -> IDebugHelper? can fetch
 * the helper on demand from the given component's scope.
 */
package com.velnemex.nisxp.main

import android.content.ComponentCallbacks
import com.velnemex.helpers.analytics.IDebugHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the IDebugHelper from the Koin scope of the given component.
internal class DebugHelperLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameterDefinition: ParametersDefinition?
) : () -> IDebugHelper? {

    override fun invoke(): IDebugHelper? {
        // Each invoke runs a new scope lookup, and nothing is cached here.
        return callbacks.getKoinScope().get(IDebugHelper::class, qualifier, parameterDefinition)
    }

}
