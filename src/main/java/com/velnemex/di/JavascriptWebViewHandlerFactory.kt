/*
 * Koin definition function that resolves the tracking helper contract from the scope and hands it
 * to a new JavascriptWebViewHandler.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.helper.JavascriptWebViewHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JavascriptWebViewHandlerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolution fails if no TrackingHelperContract binding exists.
        val trackingHelper: TrackingHelperContract = scope.get()
        return JavascriptWebViewHandler(trackingHelper)
    }
}
