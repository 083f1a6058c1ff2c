/*
 * Creates the presenter for the promo-code-granted screen and returns it as its contract type; it
 * needs only the view from the first injection parameter and the tracking helper from the Koin
 * scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.presenter.PromoCodeGrantedPresenter
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.presenter.PromoCodeGrantedPresenterContract
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.view.PromoCodeGrantedViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromoCodeGrantedPresenterFactory : Function2<Scope, ParametersHolder, PromoCodeGrantedPresenterContract> {
    /**
     * The arguments are positional, so their order must match the presenter constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PromoCodeGrantedPresenterContract = PromoCodeGrantedPresenter(
            params.elementAt(0, PromoCodeGrantedViewContract::class),
            scope.get(TrackingHelperContract::class)
    )
}
