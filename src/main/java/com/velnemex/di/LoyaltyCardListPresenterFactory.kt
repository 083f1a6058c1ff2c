/*
 * Builds the loyalty-card list presenter for the dependency container. The caller supplies the
 * view, and the user repository, loyalty cards manager and tracking helper come from the scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardListPresenter
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardListViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoyaltyCardListPresenterFactory :
    Function2<Scope, ParametersHolder, LoyaltyCardListPresenter> {
    /**
     * No scheduler provider is injected here. The user repository is handed over under the
     * parameter name repository, and the view must be parameter 0.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoyaltyCardListPresenter =
        LoyaltyCardListPresenter(
            view = definition.elementAt(0, LoyaltyCardListViewContract::class),
            repository = scope.get<UserRepositoryContract>(),
            loyaltyCardsManager = scope.get<LoyaltyCardsManagerContract>(),
            trackingHelper = scope.get<TrackingHelperContract>()
        )
}
