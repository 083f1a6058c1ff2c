/*
 * Koin definition function that returns a new UserStateChangeProvider exposed as
 * UserStateChangeProviderContract, ignoring both the scope and any passed parameters.
 */
package com.velnemex.di

import com.velnemex.data.model.UserStateChangeProvider
import com.velnemex.data.model.UserStateChangeProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserStateChangeProviderFactory : Function2<Scope, ParametersHolder, UserStateChangeProviderContract> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserStateChangeProviderContract {
        return UserStateChangeProvider()
    }
}
