/*
 * Builds the home offers list presenter from twelve dependencies resolved out of a Koin scope and
 * returns it typed as its contract interface. No caller parameters are read. Every argument is
 * resolved by type, and the two coroutine dispatchers are told apart only by their name
 * qualifiers.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.domain.promoCode.useCase.GetGrantedWelcomeCodeOfferIdUseCase
import com.velnemex.domain.takeover.useCase.SetTakeoverOpenedUseCase
import com.velnemex.domain.takeover.useCase.ShouldShowTakeoverUseCase
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter.HomeOffersListPresenter
import com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter.HomeOffersListPresenterContract
import com.velnemex.ui.feature.offersCatalog.main.mapper.HomeOffersListHeaderViewMapperContract
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Callers receive HomeOffersListPresenterContract, so the concrete presenter type stays out of
 * their signatures.
 */
internal object HomeOffersListPresenterFactory :
    Function2<Scope, ParametersHolder, HomeOffersListPresenterContract> {

    override fun invoke(scope: Scope, params: ParametersHolder): HomeOffersListPresenterContract =
        HomeOffersListPresenter(
            scope.get(OffersManagerContract::class, null, null),
            scope.get(HomeOffersListHeaderViewMapperContract::class, null, null),
            scope.get(TrackingHelperContract::class, null, null),
            scope.get(UserRepositoryContract::class, null, null),
            scope.get(OfferTagsBuilderContract::class, null, null),
            scope.get(CashbackBoostRepositoryContract::class, null, null),
            scope.get(GetGrantedWelcomeCodeOfferIdUseCase::class, null, null),
            scope.get(ShouldShowTakeoverUseCase::class, null, null),
            scope.get(SetTakeoverOpenedUseCase::class, null, null),
            scope.get(SchedulerProviderContract::class, null, null),
            scope.get(CoroutineDispatcher::class, named("ioDispatcher"), null),
            scope.get(CoroutineDispatcher::class, named("mainDispatcher"), null)
    )
}
