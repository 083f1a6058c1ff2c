/*
 * Builds an AdvancedNavigationViewModel by resolving its five dependencies from the given Koin
 * scope and passing them straight to the constructor. Because it is a function of a scope and a
 * parameters holder, it can be handed to code that takes such a definition lambda.
 */
package com.velnemex.di

import android.app.Application
import androidx.lifecycle.ViewModel
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.ui.feature.main.deprecated.presenter.AdvancedNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AdvancedNavigationViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel {
        // Each lookup has no qualifier and no parameters, so only the unnamed definition of each
        // type is used. If any definition is missing, Koin throws and no view model is built.
        val application: Application =
            scope.get(
                clazz = Application::class,
                qualifier = null,
                parameters = null,
            )

        val store: DataStore =
            scope.get(
                clazz = DataStore::class,
                qualifier = null,
                parameters = null,
            )

        val offersManager: OffersManagerContract =
            scope.get(
                clazz = OffersManagerContract::class,
                qualifier = null,
                parameters = null,
            )

        val userStore: UserStoreContract =
            scope.get(
                clazz = UserStoreContract::class,
                qualifier = null,
                parameters = null,
            )

        val trackingHelper: TrackingHelperContract =
            scope.get(
                clazz = TrackingHelperContract::class,
                qualifier = null,
                parameters = null,
            )
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return AdvancedNavigationViewModel(
            application,
            store,
            offersManager,
            userStore,
            trackingHelper,
        )
    }
}
