/*
 * Koin definition that creates a new deeplink dispatcher with no dependencies, ignoring scope and
 * parameters, and exposes it as DeeplinkDispatcherContract.
 */
package com.velnemex.di

import com.velnemex.deeplinklogic.DeeplinkDispatcher
import com.velnemex.deeplinklogic.DeeplinkDispatcherContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeeplinkDispatcherFactory : Function2<Scope, ParametersHolder, DeeplinkDispatcherContract> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeeplinkDispatcherContract = DeeplinkDispatcher()
}
