/*
 * Builds the BACS payment presenter from a view supplied by the caller and six collaborators
 * resolved from the Koin scope.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.presenter.PaymentBacsPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.view.PaymentBacsViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentBacsPresenterFactory : Function2<Scope, ParametersHolder, PaymentBacsPresenter> {
    /**
     * The factory holds no state, so each invoke returns a new presenter. Whether bacsDataHolder
     * is shared between presenters depends on how the scope defines it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentBacsPresenter {
        return PaymentBacsPresenter(
            view = parametersHolder.elementAt(0, PaymentBacsViewContract::class),
            schedulerProvider = scope.get(),
            userRepository = scope.get(),
            bacsDataHolder = scope.get(),
            paymentFormatter = scope.get(),
            trackingHelper = scope.get(),
            paymentManager = scope.get()
        )
    }
}
