/*
 * Creates the login-mode presenter for the dependency container. The view is taken from the
 * caller's parameters, while attribution, two Facebook-related collaborators, scheduling and
 * tracking are taken from the scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.FacebookContract
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.login.loginMode.presenter.LoginModePresenter
import com.velnemex.ui.feature.authentication.login.loginMode.view.LoginModeViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginModePresenterFactory : Function2<Scope, ParametersHolder, LoginModePresenter> {
    /**
     * FacebookContract and FacebookManagerContract are separate types resolved independently, so
     * each needs its own definition. The scheduler provider is passed to the parameter named
     * scheduleProvider.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoginModePresenter = LoginModePresenter(
        view = definition.elementAt(0, LoginModeViewContract::class),
        attributionProvider = scope.get<AttributionProviderContract>(),
        facebookLoginHandler = scope.get<FacebookContract>(),
        facebookManager = scope.get<FacebookManagerContract>(),
        scheduleProvider = scope.get<SchedulerProviderContract>(),
        trackingHelper = scope.get<TrackingHelperContract>()
    )
}
