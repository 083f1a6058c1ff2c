/*
 * Creates the full-screen loyalty-card presenter for the dependency container. The view comes from
 * the caller's parameters, and only a Context and the loyalty cards manager come from the scope.
 */
package com.velnemex.di

import android.content.Context
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardFullScreenPresenter
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardFullScreenViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoyaltyCardFullScreenPresenterFactory :
    Function2<Scope, ParametersHolder, LoyaltyCardFullScreenPresenter> {
    /**
     * Parameter 0 must be the full-screen view contract, and the Context must be resolvable by
     * type from this scope.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): LoyaltyCardFullScreenPresenter =
        LoyaltyCardFullScreenPresenter(
            view = definition.elementAt(0, LoyaltyCardFullScreenViewContract::class),
            context = scope.get<Context>(),
            loyaltyCardsManager = scope.get<LoyaltyCardsManagerContract>()
        )
}
