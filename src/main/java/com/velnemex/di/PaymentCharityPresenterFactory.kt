/*
 * Builds the charity payment presenter from a view supplied by the caller, plus tracking,
 * scheduling, market and payment services from the Koin scope.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.presenter.PaymentCharityPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.view.PaymentCharityViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentCharityPresenterFactory : Function2<Scope, ParametersHolder, PaymentCharityPresenter> {
    /**
     * The view is read at index 0 and must be a PaymentCharityViewContract. If the scope lacks a
     * definition for any collaborator, the call fails.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentCharityPresenter {
        return PaymentCharityPresenter(
            view = parametersHolder.elementAt(0, PaymentCharityViewContract::class),
            trackingHelper = scope.get(),
            schedulerProvider = scope.get(),
            marketHandler = scope.get(),
            paymentManager = scope.get()
        )
    }
}
