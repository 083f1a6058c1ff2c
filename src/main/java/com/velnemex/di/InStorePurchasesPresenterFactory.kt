/*
 * Koin definition that creates a new InStorePurchasesPresenter with no dependencies, ignoring both
 * scope and parameters and returning it as Any.
 */
package com.velnemex.di

import com.velnemex.ui.feature.purchases.main.presenter.InStorePurchasesPresenter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InStorePurchasesPresenterFactory :
    Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        InStorePurchasesPresenter()

}
