package com.velnemex.di

import android.app.Application
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.GamificationManager
import com.velnemex.ui.feature.profile.velnemexClub.advantage.presenter.VelnemexClubAdvantageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds VelnemexClubAdvantageViewModel from three scope lookups in constructor order. Injection
 * parameters are ignored, and a missing binding fails creation.
 */
internal object VelnemexClubAdvantageViewModelDefinition : Function2<Scope, ParametersHolder, VelnemexClubAdvantageViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): VelnemexClubAdvantageViewModel {
        return VelnemexClubAdvantageViewModel(
            scope.get<Application>(),
            scope.get<TrackingHelperContract>(),
            scope.get<GamificationManager>()
        )
    }
}
