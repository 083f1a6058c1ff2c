/*
 * Koin factory for StartHomePresenter. It reads the view from the injection parameters, resolves
 * seven collaborators from the current scope into locals, and then passes them to the constructor
 * in its own positional order.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.ConsentManager
import com.velnemex.data.manager.MarketProviderContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.repository.DebugRepositoryContract
import com.velnemex.data.service.local.database.store.MarketStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.home.presenter.StartHomePresenter
import com.velnemex.ui.feature.authentication.home.view.StartHomeViewContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartHomePresenterFactory : Function2<Scope, ParametersHolder, StartHomePresenter> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): StartHomePresenter {
        // The view must be supplied as injection parameter 0.
        val view: StartHomeViewContract = parameters.elementAt(0, StartHomeViewContract::class)
        val marketRepository: MarketRepositoryContract = scope.get()
        val marketProvider: MarketProviderContract = scope.get()
        val debugRepository: DebugRepositoryContract = scope.get()
        val schedulerProvider: SchedulerProviderContract = scope.get()
        val marketStore: MarketStoreContract = scope.get()
        val trackingHelper: TrackingHelperContract = scope.get()
        val consentManager: ConsentManager = scope.get()
        // The constructor order differs from the lookup order: debugRepository comes second and
        // marketProvider comes after schedulerProvider. Reordering the locals above is harmless,
        // but these arguments must keep the constructor's sequence.
        return StartHomePresenter(
            view,
            debugRepository,
            marketRepository,
            schedulerProvider,
            marketProvider,
            marketStore,
            trackingHelper,
            consentManager
        )
    }
}
