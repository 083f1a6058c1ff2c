/*
 * Koin factory for ForgotPasswordPresenter. It takes the view from the injection parameters and
 * resolves the user store, scheduler provider, tracking helper and login contract from the scope,
 * passing them in the order the constructor expects.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.personalInformation.forgotPassword.presenter.ForgotPasswordPresenter
import com.velnemex.ui.feature.profile.personalInformation.forgotPassword.view.ForgotPasswordViewContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotPasswordPresenterFactory : Function2<Scope, ParametersHolder, ForgotPasswordPresenter> {
	override operator fun invoke(
		scope: Scope, parameters: ParametersHolder): ForgotPasswordPresenter {
		// Callers must supply the view as parameter 0 when injecting, or elementAt fails on the
		// missing index.
		val view: ForgotPasswordViewContract = parameters.elementAt(0, ForgotPasswordViewContract::class)
		return ForgotPasswordPresenter(
			view,
			scope.get<UserStoreContract>(),
			scope.get<SchedulerProviderContract>(),
			scope.get<TrackingHelperContract>(),
			scope.get<LoginContract>()
		)
	}
}
