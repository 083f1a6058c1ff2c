/*
 * Koin definition that provides ShareIntentProvider under ShareIntentProviderContract. It makes a
 * new instance on each call and uses neither the scope's dependencies nor the parameters.
 */
package com.velnemex.di

import com.velnemex.helper.ShareIntentProvider
import com.velnemex.helper.ShareIntentProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareIntentProviderDefinition : (Scope, ParametersHolder) -> ShareIntentProviderContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareIntentProviderContract =
        ShareIntentProvider()
}
