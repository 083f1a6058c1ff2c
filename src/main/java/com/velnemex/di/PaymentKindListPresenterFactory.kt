/*
 * Builds the payment kind list presenter, which needs only a view supplied by the caller and a
 * user repository from the Koin scope.
 */
package com.velnemex.di

import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.presenter.PaymentKindListPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view.PaymentKindListViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentKindListPresenterFactory : Function2<Scope, ParametersHolder, PaymentKindListPresenter> {
    /**
     * The view must be the first value in the parameters passed when this presenter is requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentKindListPresenter {
        return PaymentKindListPresenter(
            view = parametersHolder.elementAt(0, PaymentKindListViewContract::class),
            userRepository = scope.get()
        )
    }
}
