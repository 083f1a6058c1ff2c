/*
 * Koin definition that creates the help view-data builder with no dependencies, returning it as
 * HelpViewDataBuilderContract; the scope and parameters are ignored.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.help.home.presenter.HelpViewDataBuilderContract
import com.velnemex.ui.feature.profile.help.home.presenter.HelpViewDataBuilderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HelpViewDataBuilderFactory :
    Function2<Scope, ParametersHolder, HelpViewDataBuilderContract> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HelpViewDataBuilderContract =
        HelpViewDataBuilderImpl()
}
