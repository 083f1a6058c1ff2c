/*
 * Registers the app's domain use cases with Koin so screens and view models can get them by
 * injection. Each one is declared as a factory, so every request builds a new instance and Koin
 * fills any constructor parameters from the other definitions it has loaded.
 */
package com.velnemex.di

import com.velnemex.domain.appearanceTheme.useCase.GetAppearanceThemeUseCase
import com.velnemex.domain.appearanceTheme.useCase.UpdateAppearanceThemeUseCase
import com.velnemex.domain.promoCode.useCase.GetGrantedWelcomeCodeOfferIdUseCase
import com.velnemex.domain.promoCode.useCase.GetStoredPromoCodeUseCase
import com.velnemex.domain.promoCode.useCase.GrantPromoCodeUseCase
import com.velnemex.domain.promoCode.useCase.InitializePromoCodeDataFromDeeplinkUseCase
import com.velnemex.domain.promoCode.useCase.RedeemPromoCodeScreenHasBeenDisplayedUseCase
import com.velnemex.domain.promoCode.useCase.SetShouldShowWelcomeOfferBlockUseCase
import com.velnemex.domain.promoCode.useCase.ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase
import com.velnemex.domain.promoCode.useCase.ShouldShowWelcomeOfferBlockUseCase
import com.velnemex.domain.takeover.useCase.SetTakeoverOpenedUseCase
import com.velnemex.domain.takeover.useCase.ShouldShowTakeoverUseCase
import com.velnemex.domain.user.usecase.GetUserProfileUseCase
import com.velnemex.domain.wallet.usecase.GetWalletOperationsUseCase
import com.velnemex.domain.wallet.usecase.HasUserPaymentModeUseCase
import com.velnemex.domain.wallet.usecase.WithdrawEarningsFromWalletUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin only knows these definitions once this module is in the list it is started with.
 */
val useCaseModule = module {

    // Koin resolves definitions lazily, so the order of these lines doesn't matter. Any type a use
    // case's constructor needs must be defined elsewhere, or resolution fails when that use case
    // is first requested.
    factoryOf(::GetAppearanceThemeUseCase)
    factoryOf(::GetGrantedWelcomeCodeOfferIdUseCase)
    factoryOf(::GetStoredPromoCodeUseCase)
    factoryOf(::GetUserProfileUseCase)
    factoryOf(::GetWalletOperationsUseCase)
    factoryOf(::GrantPromoCodeUseCase)
    factoryOf(::HasUserPaymentModeUseCase)
    factoryOf(::InitializePromoCodeDataFromDeeplinkUseCase)
    factoryOf(::RedeemPromoCodeScreenHasBeenDisplayedUseCase)
    factoryOf(::SetShouldShowWelcomeOfferBlockUseCase)
    factoryOf(::SetTakeoverOpenedUseCase)
    factoryOf(::ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase)
    factoryOf(::ShouldShowTakeoverUseCase)
    factoryOf(::ShouldShowWelcomeOfferBlockUseCase)
    factoryOf(::UpdateAppearanceThemeUseCase)
    factoryOf(::WithdrawEarningsFromWalletUseCase)
}
