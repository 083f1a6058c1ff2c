/*
 * Koin definition for HelpPresenter: the view comes from the caller's first parameter and the
 * view-data builder from the scope, so each request must pass a HelpViewContract or elementAt
 * fails.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.help.home.presenter.HelpPresenter
import com.velnemex.ui.feature.profile.help.home.presenter.HelpViewDataBuilderContract
import com.velnemex.ui.feature.profile.help.home.view.HelpViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpPresenterFactory : Function2<Scope, ParametersHolder, HelpPresenter> {

    override fun invoke(scope: Scope, params: ParametersHolder): HelpPresenter =
        HelpPresenter(
            params.elementAt(0, HelpViewContract::class),
            scope.get(HelpViewDataBuilderContract::class, null, null)
    )

}
