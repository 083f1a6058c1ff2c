/*
 * Koin definition that meets the FastLoginCredentialsProvider contract by creating
 * BuildConfigFastLoginCredentialsProvider with no arguments; the scope and parameters are not
 * read.
 */
package com.velnemex.di

import com.velnemex.helper.BuildConfigFastLoginCredentialsProvider
import com.velnemex.helper.FastLoginCredentialsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FastLoginCredentialsProviderFactory :
    Function2<Scope, ParametersHolder, FastLoginCredentialsProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FastLoginCredentialsProvider =
        BuildConfigFastLoginCredentialsProvider()
}
