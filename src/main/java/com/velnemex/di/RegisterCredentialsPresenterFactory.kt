/*
 * Creates the registration credentials presenter, passing its arguments by name so that their
 * order does not depend on the constructor. Most collaborators come from the requesting scope. The
 * registration data comes instead from a separate Koin scope with the id Register, so presenters
 * built while that scope is open all resolve RegisterData from the same place.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.RegisterContract
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.registerWithMail.presenter.RegisterCredentialsPresenter
import com.velnemex.ui.feature.authentication.register.registerWithMail.presenter.RegisterCredentialsPresenterContract
import com.velnemex.ui.feature.authentication.register.registerWithMail.view.RegisterCredentialsFragmentContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RegisterCredentialsPresenterFactory : Function2<Scope, ParametersHolder, RegisterCredentialsPresenterContract> {
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterCredentialsPresenterContract = RegisterCredentialsPresenter(
            view = params.elementAt(0, RegisterCredentialsFragmentContract::class),
            registerHandler = scope.get(RegisterContract::class),
            dataPersistenceStore = scope.get(DataPersistenceStoreContract::class),
            trackingHelper = scope.get(TrackingHelperContract::class),
            userFlagHelper = scope.get(UserFlagHelperContract::class),
            scheduleProvider = scope.get(SchedulerProviderContract::class),
            registerData = scope.getKoin().getOrCreateScope("Register", named("Register Scope")).get(RegisterData::class),
    )
}
