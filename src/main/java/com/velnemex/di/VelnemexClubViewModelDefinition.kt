package com.velnemex.di

import android.app.Application
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.LoginManager
import com.velnemex.ui.feature.profile.velnemexClub.home.presenter.VelnemexClubViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds VelnemexClubViewModel from the scope in constructor order. LoginManager is requested by
 * its concrete class, so a binding registered only as LoginContract will not satisfy it.
 */
internal object VelnemexClubViewModelDefinition : Function2<Scope, ParametersHolder, VelnemexClubViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): VelnemexClubViewModel {
        return VelnemexClubViewModel(
            scope.get<Application>(),
            scope.get<TrackingHelperContract>(),
            scope.get<GamificationManager>(),
            scope.get<LoginManager>()
        )
    }
}
