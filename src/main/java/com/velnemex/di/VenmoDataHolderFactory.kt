/*
 * Koin definition creating a new Venmo data holder on each call; scope and parameters go unused,
 * and callers see only the VenmoDataHolder interface.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.model.VenmoDataHolder
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.model.VenmoDataHolderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VenmoDataHolderFactory : Function2<Scope, ParametersHolder, VenmoDataHolder> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VenmoDataHolder {
        return VenmoDataHolderImpl()
    }
}
