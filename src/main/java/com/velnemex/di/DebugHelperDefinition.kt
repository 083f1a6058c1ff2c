/*
 * Koin definition that builds the debug helper around the debug store resolved from the same
 * scope, returning it as DebugHelperContract.
 */
package com.velnemex.di

import com.velnemex.data.analytic.DebugHelperContract
import com.velnemex.data.service.local.database.store.DebugStoreContract
import com.velnemex.helper.DebugHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugHelperDefinition : Function2<Scope, ParametersHolder, DebugHelperContract> {

    /**
     * Resolution fails unless DebugStoreContract is registered in Koin.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DebugHelperContract =
        DebugHelper(scope.get<DebugStoreContract>())
}
