/*
 * Supplies the PayPal connect presenter to Koin, pairing the view passed as the first parameter
 * with a scheduler, a tracker and a payment manager resolved from the scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.paypalConnect.presenter.PaypalConnectPresenter
import com.velnemex.ui.feature.paypalConnect.view.PaypalConnectViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaypalConnectPresenterFactory : Function2<Scope, ParametersHolder, PaypalConnectPresenter> {
    /**
     * Each scope.get fails when the presenter is created if no matching definition is registered,
     * so all three must be declared wherever this factory is used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PaypalConnectPresenter = PaypalConnectPresenter(
            params.elementAt(0, PaypalConnectViewContract::class),
            scope.get(SchedulerProviderContract::class),
            scope.get(TrackingHelperContract::class),
            scope.get(PaymentManagerContract::class)
    )
}
