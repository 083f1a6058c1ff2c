/*
 * Builds an EmailSettingsPresenter for Koin: the view comes from the parameters of the call, and
 * every other collaborator comes from the scope.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.personalInformation.changeMail.presenter.EmailSettingsPresenter
import com.velnemex.ui.feature.profile.personalInformation.changeMail.view.EmailSettingsViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailSettingsPresenterFactory :
    Function2<Scope, ParametersHolder, EmailSettingsPresenter> {

    /**
     * The view must be passed as the first parameter, typed as EmailSettingsViewContract. Each
     * scope.get() infers its type from the named constructor argument it fills.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EmailSettingsPresenter {
        return EmailSettingsPresenter(
            view = parametersHolder.elementAt(0, EmailSettingsViewContract::class),
            userManager = scope.get(),
            schedulerProvider = scope.get(),
            trackingHelper = scope.get(),
            passwordValidatorUseCase = scope.get()
        )
    }
}
