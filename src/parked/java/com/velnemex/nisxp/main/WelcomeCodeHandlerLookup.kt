/*
 * Defers getting a WelcomeCodeHandler from the Koin scope of callbacks until invoked, applying the
 * optional qualifier and parameters.
 */
package com.velnemex.nisxp.main

import android.content.ComponentCallbacks
import com.velnemex.core.managers.WelcomeCodeHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WelcomeCodeHandlerLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> WelcomeCodeHandler {
    /**
     * Nothing is cached here; each invoke queries the scope again.
     */
    override fun invoke(): WelcomeCodeHandler = callbacks.getKoinScope().get(qualifier, parameters)
}
