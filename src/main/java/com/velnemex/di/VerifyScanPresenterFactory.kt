/*
 * Koin definition that creates a VerifyScanPresenter wired to the customer support contract
 * resolved from the scope. Parameters are ignored, and resolution throws if that contract has no
 * binding.
 */
package com.velnemex.di

import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.ui.feature.verify.presenter.VerifyScanPresenter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VerifyScanPresenterFactory : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        VerifyScanPresenter(
            scope.get(HelpshiftCustomerSupportContract::class, null, null)
        )

}
