/*
 * Koin factory function that builds a FacebookSettingsPresenter. The view comes from the caller's
 * injection parameters, and the five data and helper collaborators are resolved from the scope
 * this factory runs in.
 */
package com.velnemex.di

import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.facebookConnect.presenter.FacebookSettingsPresenter
import com.velnemex.ui.feature.profile.facebookConnect.view.FacebookSettingsViewContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FacebookSettingsPresenterFactory : Function2<Scope, ParametersHolder, FacebookSettingsPresenter> {
	override operator fun invoke(
			scope: Scope, parameters: ParametersHolder): FacebookSettingsPresenter {
		// The caller must pass the view as the first injection parameter, because elementAt reads
		// by index and fails if nothing was supplied there.
		val view: FacebookSettingsViewContract = parameters.elementAt(0, FacebookSettingsViewContract::class)
		val facebookManager: FacebookManagerContract = scope.get()
		val schedulerProvider: SchedulerProviderContract = scope.get()
		val userManager: UserManagerContract = scope.get()
		val userRepository: UserRepositoryContract = scope.get()
		val userStore: UserStoreContract = scope.get()
		// The arguments are positional, so they follow the constructor's order rather than the
		// order of the lookups above; userStore comes ahead of schedulerProvider.
		return FacebookSettingsPresenter(
			view,
			facebookManager,
			userStore,
			schedulerProvider,
			userManager,
			userRepository
		)
	}
}
