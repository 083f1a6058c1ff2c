/*
 * Koin definition that satisfies OfferController with a new OfferHelper and uses nothing from the
 * scope or the parameters.
 */
package com.velnemex.di

import com.velnemex.helper.OfferController
import com.velnemex.helper.OfferHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferControllerDefinition : (Scope, ParametersHolder) -> OfferController {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferController =
        OfferHelper()
}
