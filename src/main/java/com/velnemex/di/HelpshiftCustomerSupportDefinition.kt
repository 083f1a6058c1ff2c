/*
 * Koin definition whose declared result is the HelpshiftCustomerSupportContract type. It backs
 * that type with a HelpshiftCustomerSupport built with no arguments and nothing from the scope.
 */
package com.velnemex.di

import com.velnemex.helper.HelpshiftCustomerSupport
import com.velnemex.helper.HelpshiftCustomerSupportContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelpshiftCustomerSupportDefinition : (Scope, ParametersHolder) -> HelpshiftCustomerSupportContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpshiftCustomerSupportContract =
        HelpshiftCustomerSupport()

}
