/*
 * Builds the SEPA payment presenter for Koin: the caller supplies the view as the first injection
 * parameter, and every other collaborator is looked up in the scope that requests the presenter.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.helper.PaymentFormatter
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.presenter.PaymentSepaPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.view.PaymentSepaViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Having Koin's definition shape, a Scope plus a ParametersHolder, lets this singleton be passed
 * straight to a module declaration in place of a lambda; scope.get and elementAt infer their
 * result type from the constructor parameter they fill.
 */
internal object PaymentSepaPresenterFactory : Function2<Scope, ParametersHolder, PaymentSepaPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentSepaPresenter = PaymentSepaPresenter(
            params.elementAt(0, PaymentSepaViewContract::class),
            scope.get(TrackingHelperContract::class),
            scope.get(SchedulerProviderContract::class),
            scope.get(UserRepositoryContract::class),
            scope.get(PaymentFormatter::class),
            scope.get(PaymentManagerContract::class)
    )
}
