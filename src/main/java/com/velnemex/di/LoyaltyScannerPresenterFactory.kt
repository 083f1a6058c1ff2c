/*
 * Builds a LoyaltyScannerPresenter from a scanner view supplied by the caller and a tracking
 * helper taken from the Koin scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.sdk.features.scanner.presenter.iview.IScannerView
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyScannerPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it implements Function2 of Scope and ParametersHolder, this object can stand in for a
 * Koin definition lambda that takes Scope as its receiver.
 */
internal object LoyaltyScannerPresenterFactory : Function2<Scope, ParametersHolder, LoyaltyScannerPresenter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoyaltyScannerPresenter {
        val view: IScannerView = parametersHolder.elementAt(0, IScannerView::class)
        val trackingHelper: TrackingHelperContract = scope.get()
        return LoyaltyScannerPresenter(view, trackingHelper)
    }
}
