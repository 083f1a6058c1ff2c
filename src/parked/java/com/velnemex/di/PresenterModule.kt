package com.velnemex.di

import com.velnemex.ui.feature.authentication.register.registerCountry.presenter.RegisterCountryPresenterContract
import com.velnemex.ui.feature.authentication.register.registerMode.presenter.RegisterModePresenterContract
import com.velnemex.ui.feature.main.presenter.MainAppPresenterContract
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter.SelectionBottomSheetDialogPresenterContract
import com.velnemex.ui.feature.offersCatalog.offersList.presenter.OffersListPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.InStorePurchasesPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.NewPurchasesPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.SubmissionDetailPresenterContract
import com.velnemex.ui.feature.purchases.walletOperations.presenter.WalletOperationsPresenterContract
import com.velnemex.ui.feature.verify.presenter.VerifyScanPresenterContract
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This module provides the "presenter" objects used in injections. Each entry is a factory, so every
 * injection builds a new presenter. Each presenter is keyed by its factory's declared return type.
 */
val presenterModule: Module = module {
    factory<InStorePurchasesPresenterContract> { InStorePurchasesPresenterFactory().invoke(this, it) as InStorePurchasesPresenterContract }
    factory<NewPurchasesPresenterContract> { NewPurchasesPresenterFactory().invoke(this, it) as NewPurchasesPresenterContract }
    factory<WalletOperationsPresenterContract> { WalletOperationsPresenterFactory().invoke(this, it) as WalletOperationsPresenterContract }
    factory(definition = SubmissionDetailPresenterFactory) bind SubmissionDetailPresenterContract::class
    factory<MainAppPresenterContract> { MainAppPresenterFactory().invoke(this, it) as MainAppPresenterContract }
    factory(definition = FeedbackPresenterFactory)
    factory(definition = AppearanceThemeSelectionPresenterFactory)
    factory(definition = CommunicationPreferencesPresenterFactory)
    factory(definition = EmailSettingsPresenterFactory)
    factory(definition = FacebookSettingsPresenterFactory)
    factory(definition = HelpPresenterFactory)
    factory(definition = TutorialSlideshowPresenterFactory)
    factory(definition = PaymentKindListPresenterFactory)
    factory(definition = PaymentCharityPresenterFactory)
    factory(definition = PaypalConnectPresenterFactory)
    factory(definition = PaymentSepaPresenterFactory)
    factory(definition = PaymentBacsPresenterFactory)
    factory(definition = PaymentVenmoPresenterFactory)
    factory(definition = LoginModePresenterFactory)
    factory(definition = LoginEmailPresenterFactory)
    factory(definition = LoginForgotPasswordPresenterFactory)
    factory(definition = StartHomePresenterFactory)
    factory(definition = RegisterPresenterFactory)
    factory<RegisterCountryPresenterContract> { RegisterCountryPresenterFactory().invoke(this, it) as RegisterCountryPresenterContract }
    factory(definition = RegisterModePresenterFactory) bind RegisterModePresenterContract::class
    factory(definition = RegisterCredentialsPresenterFactory)
    factory(definition = ForgotPasswordPresenterFactory)
    factory(definition = RegisterPostalCodePresenterFactory)
    factory(definition = NewsletterChoicePresenterFactory)
    factory(definition = OffersCatalogPresenterFactory)
    factory<OffersListPresenterContract> { OffersListPresenterFactory().invoke(this, it) as OffersListPresenterContract }
    factory(definition = SelectionBottomSheetDialogPresenterFactory) bind SelectionBottomSheetDialogPresenterContract::class
    factory(definition = OnboardingTutorialBottomSheetDialogPresenterFactory)
    factory(definition = HomeOffersListPresenterFactory)
    factory(definition = LoyaltyCardsScanPresenterFactory)
    factory(definition = LoyaltyCardCheckScreenPresenterFactory)
    factory(definition = LoyaltyCardListPresenterFactory)
    factory(definition = LoyaltyCardFullScreenPresenterFactory)
    factory(definition = LoyaltyScannerPresenterFactory)
    factory(definition = LoyaltyProgramListPresenterFactory)
    factory(definition = PromoCodeGrantedPresenterFactory)
    factory(definition = RedeemPromoCodePresenterFactory)
    factory(definition = PersonalInformationPresenterFactory)
    factory(definition = ReferralPresenterFactory)
    factory(definition = PasswordSettingsPresenterFactory)
    factory<VerifyScanPresenterContract> { VerifyScanPresenterFactory().invoke(this, it) as VerifyScanPresenterContract }
}
