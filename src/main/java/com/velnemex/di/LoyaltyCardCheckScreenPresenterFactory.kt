/*
 * Builds the loyalty-card check screen presenter for the dependency container. It uses a
 * caller-supplied view plus an Android Context, scheduler provider, loyalty cards manager and
 * tracking helper resolved from the scope.
 */
package com.velnemex.di

import android.content.Context
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardCheckScreenPresenter
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardCheckScreenViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoyaltyCardCheckScreenPresenterFactory :
    Function2<Scope, ParametersHolder, LoyaltyCardCheckScreenPresenter> {
    /**
     * Context is looked up by type like any other dependency, so one must be registered in the
     * container. The tracking helper is passed under the name trackingHandler.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoyaltyCardCheckScreenPresenter =
        LoyaltyCardCheckScreenPresenter(
            view = definition.elementAt(0, LoyaltyCardCheckScreenViewContract::class),
            context = scope.get<Context>(),
            schedulerProvider = scope.get<SchedulerProviderContract>(),
            loyaltyCardsManager = scope.get<LoyaltyCardsManagerContract>(),
            trackingHandler = scope.get<TrackingHelperContract>()
        )
}
