/*
 * Creates the Venmo payment presenter on demand. The view comes from the first injection parameter
 * and five dependencies come from the Koin scope. The phone number utility is taken from
 * libphonenumber's own shared instance, not from the container.
 */
package com.velnemex.di

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.model.VenmoDataHolder
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.presenter.PaymentVenmoPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.view.PaymentVenmoViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentVenmoPresenterFactory : Function2<Scope, ParametersHolder, PaymentVenmoPresenter> {
    /**
     * The return type is inferred from the constructor, so this definition yields the concrete
     * presenter; the arguments are positional and must follow the constructor's parameter order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = PaymentVenmoPresenter(
            params.elementAt(0, PaymentVenmoViewContract::class),
            scope.get(UserRepositoryContract::class),
            scope.get(VenmoDataHolder::class),
            scope.get(PaymentManagerContract::class),
            scope.get(SchedulerProviderContract::class),
            scope.get(TrackingHelperContract::class),
            PhoneNumberUtil.getInstance()
    )
}
