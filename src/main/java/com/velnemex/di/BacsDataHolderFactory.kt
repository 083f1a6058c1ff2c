/*
 * Koin definition creating a new BACS data holder on each call; scope and parameters go unused,
 * and callers see only the BacsDataHolder interface.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.model.BacsDataHolder
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.model.BacsDataHolderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BacsDataHolderFactory : Function2<Scope, ParametersHolder, BacsDataHolder> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BacsDataHolder {
        return BacsDataHolderImpl()
    }
}
