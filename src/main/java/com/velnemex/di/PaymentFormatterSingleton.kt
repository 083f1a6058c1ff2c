/*
 * Koin definition that returns the StringHelper object itself as the PaymentFormatter, so every
 * resolution hands out that same instance.
 */
package com.velnemex.di

import com.velnemex.helper.PaymentFormatter
import com.velnemex.helper.StringHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentFormatterSingleton : Function2<Scope, ParametersHolder, PaymentFormatter> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentFormatter = StringHelper
}
