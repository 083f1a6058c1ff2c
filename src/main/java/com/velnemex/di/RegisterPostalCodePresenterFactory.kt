/*
 * Koin factory for RegisterPostalCodePresenter. It combines the view from the injection parameters
 * with the register, tracking and scheduler dependencies from the current scope, and RegisterData
 * from the shared "Register" scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.RegisterContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.registerPostalCode.presenter.RegisterPostalCodePresenter
import com.velnemex.ui.feature.authentication.register.registerPostalCode.view.RegisterPostalCodeViewContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RegisterPostalCodePresenterFactory : Function2<Scope, ParametersHolder, RegisterPostalCodePresenter> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RegisterPostalCodePresenter {
        // The view must be passed as injection parameter 0.
        val view: RegisterPostalCodeViewContract = parameters.elementAt(0, RegisterPostalCodeViewContract::class)
        val register: RegisterContract = scope.get()
        val trackingHelper: TrackingHelperContract = scope.get()
        val schedulerProvider: SchedulerProviderContract = scope.get()
        // The id "Register" and qualifier "Register Scope" must match the other register factories
        // exactly; otherwise this presenter resolves RegisterData from a different scope than they
        // do.
        val registerScope = scope.getKoin().getOrCreateScope("Register", named("Register Scope"))
        val registerData: RegisterData = registerScope.get()

        // The constructor takes trackingHelper before register, the reverse of the lookup order
        // above, and the arguments are matched by position.
        return RegisterPostalCodePresenter(
                view,
                trackingHelper,
                register,
                schedulerProvider,
                registerData
        )
    }
}
