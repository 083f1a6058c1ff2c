/*
 * Koin factory for RegisterPresenter, built from the caller's view, a market repository from the
 * current scope, and RegisterData taken from the shared "Register" scope.
 */
package com.velnemex.di

import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.RegisterPresenter
import com.velnemex.ui.shared.contract.ViewContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RegisterPresenterFactory : Function2<Scope, ParametersHolder, RegisterPresenter> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RegisterPresenter {
        // The view is typed only as the general ViewContract, so any view implementing it can be
        // passed as the first parameter.
        val view: ViewContract = parameters.elementAt(0, ViewContract::class)
        val marketRepository: MarketRepositoryContract = scope.get()
        // This creates the "Register" scope if no other register factory has opened it yet.
        val registerScope = scope.getKoin().getOrCreateScope("Register", named("Register Scope"))
        val registerData: RegisterData = registerScope.get()

        return RegisterPresenter(
            view,
            marketRepository,
            registerData
        )
    }
}
