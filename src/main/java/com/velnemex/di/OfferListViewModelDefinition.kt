/*
 * Koin definition that assembles OfferListViewModel from thirteen scope lookups: the Application,
 * tracking, the appearance store, the user and cashback boost repositories, the offer controller,
 * user flags, the gamification manager and several use cases. Every dependency is resolved by type
 * alone, with no qualifier, and the ParametersHolder goes unused. So each of those types needs
 * exactly one unqualified definition reachable from the scope.
 */
package com.velnemex.di

import android.app.Application
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.service.local.localStorage.ApplicationAppearanceStoreContract
import com.velnemex.domain.appearanceTheme.useCase.UpdateAppearanceThemeUseCase
import com.velnemex.domain.gamification.useCase.GamificationOnBoardingUseCase
import com.velnemex.domain.promoCode.useCase.ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase
import com.velnemex.domain.takeover.useCase.SetTakeoverOpenedUseCase
import com.velnemex.helper.OfferController
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferListViewModelDefinition : Function2<Scope, ParametersHolder, OfferListViewModel> {
    /**
     * Each call builds a fresh view model. The lookups must stay in the constructor's parameter
     * order, and any lookup throws when its type has no definition reachable from this scope,
     * which stops the whole construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferListViewModel =
        OfferListViewModel(
            scope.get<Application>(),
            scope.get<TrackingHelperContract>(),
            scope.get<ApplicationAppearanceStoreContract>(),
            scope.get<UserRepositoryContract>(),
            scope.get<CashbackBoostRepositoryContract>(),
            scope.get<OfferController>(),
            scope.get<UserFlagHelperContract>(),
            scope.get<GamificationManager>(),
            scope.get<GamificationOnBoardingUseCase>(),
            scope.get<SetTakeoverOpenedUseCase>(),
            scope.get<OfferTagsBuilderContract>(),
            scope.get<ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase>(),
            scope.get<UpdateAppearanceThemeUseCase>()
        )
}
