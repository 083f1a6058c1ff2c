/*
 * Builds a PasswordSettingsPresenter from a view supplied by the caller, plus scheduler, tracking,
 * user and password validation services from the Koin scope.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.personalInformation.changePaasword.presenter.PasswordSettingsPresenter
import com.velnemex.ui.feature.profile.personalInformation.changePaasword.view.PasswordSettingsViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordSettingsPresenterFactory :
    Function2<Scope, ParametersHolder, PasswordSettingsPresenter> {
    /**
     * Named arguments keep the scope lookups independent of the constructor's parameter order.
     * Each get() takes its type from the parameter it fills.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PasswordSettingsPresenter {
        return PasswordSettingsPresenter(
            view = parametersHolder.elementAt(0, PasswordSettingsViewContract::class),
            schedulerProvider = scope.get(),
            trackingHelper = scope.get(),
            userManager = scope.get(),
            passwordValidatorUseCase = scope.get()
        )
    }
}
