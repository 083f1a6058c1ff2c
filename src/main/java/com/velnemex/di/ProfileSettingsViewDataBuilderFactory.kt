/*
 * Koin definition that assembles the profile settings view-data builder from three dependencies
 * resolved in the same scope: a string provider, the user store and the user repository.
 */
package com.velnemex.di

import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.ProfileSettingsViewDataBuilder
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.ProfileSettingsViewDataBuilderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileSettingsViewDataBuilderFactory :
    Function2<Scope, ParametersHolder, ProfileSettingsViewDataBuilder> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ProfileSettingsViewDataBuilder {
        // Arguments go in constructor order; each get fails if its contract is not registered, and
        // the parameters holder is not used.
        return ProfileSettingsViewDataBuilderImpl(
            scope.get<StringProviderContract>(),
            scope.get<UserStoreContract>(),
            scope.get<UserRepositoryContract>()
        )
    }
}
