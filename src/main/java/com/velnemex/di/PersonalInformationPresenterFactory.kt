/*
 * Wires the personal information presenter for Koin and exposes it only through its contract type.
 * The view arrives as the first injection parameter. The other seven collaborators are resolved
 * from the requesting scope: scheduling, tracking, user flags, the settings view-data builder,
 * login, user management and offers management.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.PersonalInformationPresenter
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.PersonalInformationPresenterContract
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.ProfileSettingsViewDataBuilder
import com.velnemex.ui.feature.profile.personalInformation.home.view.PersonalInformationViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared return type is the contract, so a Koin definition built from this object infers
 * PersonalInformationPresenterContract as its type, not the concrete class.
 */
internal object PersonalInformationPresenterFactory : Function2<Scope, ParametersHolder, PersonalInformationPresenterContract> {
    override fun invoke(scope: Scope, params: ParametersHolder): PersonalInformationPresenterContract = PersonalInformationPresenter(
            params.elementAt(0, PersonalInformationViewContract::class),
            scope.get(SchedulerProviderContract::class),
            scope.get(TrackingHelperContract::class),
            scope.get(UserFlagHelperContract::class),
            scope.get(ProfileSettingsViewDataBuilder::class),
            scope.get(LoginContract::class),
            scope.get(UserManagerContract::class),
            scope.get(OffersManagerContract::class)
    )
}
