/*
 * Assembles the email-login presenter for the dependency container. The view comes from the
 * caller's parameters, and eight collaborators are resolved from the scope: login, scheduling,
 * build properties, local data, tracking, password validation, attribution and consent.
 */
package com.velnemex.di

import com.velnemex.core.usecase.password.PasswordValidatorUseCase
import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.ConsentManager
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.helper.AppBuildPropertiesProviderContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.login.loginWithMail.presenter.LoginEmailPresenter
import com.velnemex.ui.feature.authentication.login.loginWithMail.view.LoginEmailViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginEmailPresenterFactory :
    Function2<Scope, ParametersHolder, LoginEmailPresenter> {
    /**
     * Each scope.get resolves by type, so all eight types need a definition reachable from this
     * scope, and a missing one makes construction fail. The view must be supplied as parameter 0.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoginEmailPresenter =
        LoginEmailPresenter(
            view = definition.elementAt(0, LoginEmailViewContract::class),
            loginHandler = scope.get<LoginContract>(),
            schedulerProvider = scope.get<SchedulerProviderContract>(),
            buildPropertiesProvider = scope.get<AppBuildPropertiesProviderContract>(),
            dataStore = scope.get<DataStore>(),
            trackingHelper = scope.get<TrackingHelperContract>(),
            passwordValidatorUseCase = scope.get<PasswordValidatorUseCase>(),
            attributionProvider = scope.get<AttributionProviderContract>(),
            consentManager = scope.get<ConsentManager>()
        )
}
