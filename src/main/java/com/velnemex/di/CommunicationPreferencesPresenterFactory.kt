/*
 * Creates the communication-preferences presenter for the dependency container. The view is taken
 * from the caller's parameters, while the user store, user manager, scheduler provider and
 * tracking helper are fetched from the scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.contactPrefrences.presenter.CommunicationPreferencesPresenter
import com.velnemex.ui.feature.profile.contactPrefrences.view.CommunicationPreferencesViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object matches Koin's definition shape, taking Scope and ParametersHolder and returning the
 * presenter, so it can be used where a definition lambda is expected.
 */
internal object CommunicationPreferencesPresenterFactory : Function2<Scope, ParametersHolder, CommunicationPreferencesPresenter> {
    override fun invoke(scope: Scope, definition: ParametersHolder): CommunicationPreferencesPresenter = CommunicationPreferencesPresenter(
        view = definition.elementAt(0, CommunicationPreferencesViewContract::class),
        userStore = scope.get<UserStoreContract>(),
        userManager = scope.get<UserManagerContract>(),
        schedulerProvider = scope.get<SchedulerProviderContract>(),
        trackingHelper = scope.get<TrackingHelperContract>()
    )
}
