package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.domain.promoCode.useCase.GetStoredPromoCodeUseCase
import com.velnemex.domain.promoCode.useCase.GrantPromoCodeUseCase
import com.velnemex.domain.promoCode.useCase.RedeemPromoCodeScreenHasBeenDisplayedUseCase
import com.velnemex.domain.promoCode.useCase.ShouldShowWelcomeOfferBlockUseCase
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.presenter.RedeemPromoCodePresenter
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.presenter.RedeemPromoCodePresenterContract
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view.RedeemPromoCodeViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the contract type, so the use cases behind it can change without touching callers.
 */
internal object RedeemPromoCodePresenterFactory : Function2<Scope, ParametersHolder, RedeemPromoCodePresenterContract> {
    /**
     * The four promo-code use cases resolve from the scope, not from params. Each must have a
     * definition, and their order here must match the constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RedeemPromoCodePresenterContract = RedeemPromoCodePresenter(
            params.elementAt(0, RedeemPromoCodeViewContract::class),
            scope.get(SchedulerProviderContract::class),
            scope.get(TrackingHelperContract::class),
            scope.get(GetStoredPromoCodeUseCase::class),
            scope.get(GrantPromoCodeUseCase::class),
            scope.get(RedeemPromoCodeScreenHasBeenDisplayedUseCase::class),
            scope.get(ShouldShowWelcomeOfferBlockUseCase::class)
    )
}
