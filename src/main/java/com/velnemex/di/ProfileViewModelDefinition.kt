/*
 * Builds a ProfileViewModel from eleven dependencies resolved by type from the Koin scope. These
 * range from the user and data stores and the market repository to the login, consent, tracking
 * and gamification services, plus the build-properties and application helpers.
 */
package com.velnemex.di

import android.app.Application
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.AppBuildPropertiesProviderContract
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.profile.home.presenter.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each invoke constructs a fresh ProfileViewModel, and this object keeps no state between calls.
 */
internal object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ProfileViewModel> {
    /**
     * Injection parameters are never read, so callers cannot replace a dependency per request.
     * Every lookup needs a binding, or resolution throws and no view model is returned.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ProfileViewModel {
        // The order must match the constructor exactly. LoginContract is resolved here, while
        // VelnemexClubViewModelDefinition asks for LoginManager, so both types need a binding.
        return ProfileViewModel(
            scope.get<Application>(),
            scope.get<UserStoreContract>(),
            scope.get<MarketRepositoryContract>(),
            scope.get<DataStore>(),
            scope.get<LoginContract>(),
            scope.get<UserFlagHelperContract>(),
            scope.get<AppBuildPropertiesProviderContract>(),
            scope.get<ApplicationHelperContract>(),
            scope.get<TrackingHelperContract>(),
            scope.get<ConsentManagerContract>(),
            scope.get<GamificationManager>(),
        )
    }
}
