/*
 * Builds a ShareViewModel from just two scope lookups, the tracking helper and the share manager.
 * Unlike the other view models built in these definitions, it takes no Application.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.ShareManagerContract
import com.velnemex.ui.feature.share.presenter.ShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShareViewModelDefinition : Function2<Scope, ParametersHolder, ShareViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ShareViewModel {
        return ShareViewModel(
            scope.get<TrackingHelperContract>(),
            scope.get<ShareManagerContract>()
        )
    }
}
