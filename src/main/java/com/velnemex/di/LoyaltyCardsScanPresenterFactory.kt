/*
 * Creates the loyalty-card scan presenter for the dependency container from a caller-supplied
 * view. The scheduler provider and loyalty cards manager are resolved from the scope.
 */
package com.velnemex.di

import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardsScanPresenter
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardsScanViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoyaltyCardsScanPresenterFactory : Function2<Scope, ParametersHolder, LoyaltyCardsScanPresenter> {
    /**
     * The manager goes to the parameter named loyaltyCardManager, and the view must be supplied as
     * parameter 0.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoyaltyCardsScanPresenter = LoyaltyCardsScanPresenter(
        view = definition.elementAt(0, LoyaltyCardsScanViewContract::class),
        schedulerProvider = scope.get<SchedulerProviderContract>(),
        loyaltyCardManager = scope.get<LoyaltyCardsManagerContract>()
    )
}
