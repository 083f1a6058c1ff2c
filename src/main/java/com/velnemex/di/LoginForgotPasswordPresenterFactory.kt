/*
 * Builds the forgot-password presenter for the dependency container from a caller-supplied view.
 * The scheduler provider, tracking helper and login handler are resolved from the scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.LoginContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.forgotPassword.presenter.LoginForgotPasswordPresenter
import com.velnemex.ui.feature.authentication.forgotPassword.view.LoginForgotPasswordViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginForgotPasswordPresenterFactory :
    Function2<Scope, ParametersHolder, LoginForgotPasswordPresenter> {
    /**
     * The login handler is looked up by the same LoginContract type the email-login factory uses,
     * so both presenters receive whatever that type resolves to in this scope.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoginForgotPasswordPresenter =
        LoginForgotPasswordPresenter(
            view = definition.elementAt(0, LoginForgotPasswordViewContract::class),
            schedulerProvider = scope.get<SchedulerProviderContract>(),
            trackingHelper = scope.get<TrackingHelperContract>(),
            loginHandler = scope.get<LoginContract>()
        )
}
