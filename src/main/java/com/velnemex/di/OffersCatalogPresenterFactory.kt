/*
 * Builds the offers catalog presenter from the Koin scope alone and returns it as
 * OffersCatalogPresenterContract, so consumers see only the contract.
 */
package com.velnemex.di

import com.velnemex.ui.feature.offersCatalog.main.presenter.OffersCatalogPresenter
import com.velnemex.ui.feature.offersCatalog.main.presenter.OffersCatalogPresenterContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object OffersCatalogPresenterFactory : Function2<Scope, ParametersHolder, OffersCatalogPresenterContract> {
    /**
     * Nothing is read from the parameter holder, so callers need not pass a view.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): OffersCatalogPresenterContract {
        // The dispatcher lookup uses the ioDispatcher qualifier, so it gets the definition
        // registered under that name and not an unqualified one of the same type.
        return OffersCatalogPresenter(
            offersManager = scope.get(),
            gamificationManager = scope.get(),
            offersCatalogMapper = scope.get(),
            userRepository = scope.get(),
            gamificationOnBoardingUseCase = scope.get(),
            shouldShowRedeemPromoCodeScreenFromDeeplink = scope.get(),
            debugStore = scope.get(),
            schedulerProvider = scope.get(),
            dispatcher = scope.get(named("ioDispatcher")),
        )
    }
}
