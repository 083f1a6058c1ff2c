/*
 * Builds the loyalty-program list presenter for the dependency container. The view is taken from
 * the caller's parameters, and a Context, loyalty cards manager, tracking helper and scheduler
 * provider are taken from the scope.
 */
package com.velnemex.di

import android.content.Context
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyProgramListPresenter
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyProgramListViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoyaltyProgramListPresenterFactory :
    Function2<Scope, ParametersHolder, LoyaltyProgramListPresenter> {
    /**
     * The arguments are named, so their order here need not match the constructor's. The scheduler
     * provider is passed as schedulers.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoyaltyProgramListPresenter =
        LoyaltyProgramListPresenter(
            view = definition.elementAt(0, LoyaltyProgramListViewContract::class),
            context = scope.get<Context>(),
            loyaltyCardsManager = scope.get<LoyaltyCardsManagerContract>(),
            trackingHelper = scope.get<TrackingHelperContract>(),
            schedulers = scope.get<SchedulerProviderContract>()
        )
}
