/*
 * Koin factory that assembles a RegisterModePresenter and hands it back as
 * RegisterModePresenterContract. Most dependencies come from the scope the factory runs in, but
 * RegisterData is read from a separate scope with id "Register" and qualifier "Register Scope".
 * getOrCreateScope opens that scope on first use. The postal-code and register presenter factories
 * ask for the same id and qualifier, so all three resolve RegisterData from the same scope
 * instance.
 */
package com.velnemex.di

import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.FacebookContract
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.registerMode.presenter.RegisterModePresenter
import com.velnemex.ui.feature.authentication.register.registerMode.presenter.RegisterModePresenterContract
import com.velnemex.ui.feature.authentication.register.registerMode.view.RegisterModeFragmentContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RegisterModePresenterFactory :
    Function2<Scope, ParametersHolder, RegisterModePresenterContract> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RegisterModePresenterContract {
        // The view arrives as the first injection parameter and must implement
        // RegisterModeFragmentContract.
        val view: RegisterModeFragmentContract = parameters.elementAt(0, RegisterModeFragmentContract::class)
        // The declared return type is the contract, so callers of this factory see only
        // RegisterModePresenterContract, not the concrete class.
        return RegisterModePresenter(
            view,
            scope.get<AttributionProviderContract>(),
            scope.get<FacebookContract>(),
            scope.get<FacebookManagerContract>(),
            // RegisterData lives in the shared register scope
            scope.getKoin().getOrCreateScope("Register", named("Register Scope")).get<RegisterData>(),
            scope.get<SchedulerProviderContract>(),
            scope.get<TrackingHelperContract>(),
            scope.get<UserFlagHelperContract>()
        )
    }
}
