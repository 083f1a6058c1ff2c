/*
 * Internal Koin definition, visible only within its Kotlin module, that builds a new
 * SDKTrackingHelper with nothing taken from the scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.SDKTrackingHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SDKTrackingHelperDefinition : (Scope, ParametersHolder) -> SDKTrackingHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SDKTrackingHelper =
        SDKTrackingHelper()
}
