/*
 * Koin definition that returns a new RegisterCountryPresenter with no injected dependencies,
 * ignoring both scope and parameters; callers receive it typed as Any.
 */
package com.velnemex.di

import com.velnemex.ui.feature.authentication.register.registerCountry.presenter.RegisterCountryPresenter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RegisterCountryPresenterFactory : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        RegisterCountryPresenter()

}
