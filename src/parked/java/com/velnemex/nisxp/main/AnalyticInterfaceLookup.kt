/*
 * Defers getting an AnalyticInterface from the Koin scope of callbacks until invoked, applying the
 * optional qualifier and parameters.
 */
package com.velnemex.nisxp.main

import android.content.ComponentCallbacks
import com.velnemex.core.managers.analytics.AnalyticInterface
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticInterfaceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AnalyticInterface {
    /**
     * Nothing is cached here; each invoke queries the scope again.
     */
    override fun invoke(): AnalyticInterface = callbacks.getKoinScope().get(qualifier, parameters)
}
