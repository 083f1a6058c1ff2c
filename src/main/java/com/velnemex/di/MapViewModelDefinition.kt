/*
 * Builds a MapViewModel by resolving each of its ten dependencies from the Koin scope by type: the
 * application, tracking helper, data and user stores, market repository, geocoder, location
 * manager, shops service and the two appearance-theme pieces.
 */
package com.velnemex.di

import android.app.Application
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.LocationManagerContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.apiService.ShopsServiceContract
import com.velnemex.domain.appearanceTheme.useCase.GetAppearanceThemeUseCase
import com.velnemex.helper.AppearanceThemeHelper
import com.velnemex.ui.feature.map.presenter.GeocoderContract
import com.velnemex.ui.feature.map.presenter.MapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapViewModelDefinition : Function2<Scope, ParametersHolder, MapViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): MapViewModel {
        // The arguments are positional, so their order must follow the MapViewModel constructor.
        // Each invoke makes a new instance, injection parameters are ignored, and any unbound type
        // makes creation fail.
        return MapViewModel(
            scope.get<Application>(),
            scope.get<TrackingHelperContract>(),
            scope.get<DataStore>(),
            scope.get<UserStoreContract>(),
            scope.get<MarketRepositoryContract>(),
            scope.get<GeocoderContract>(),
            scope.get<LocationManagerContract>(),
            scope.get<ShopsServiceContract>(),
            scope.get<GetAppearanceThemeUseCase>(),
            scope.get<AppearanceThemeHelper>()
        )
    }
}
