package com.velnemex.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This module provides the "presenter" objects used in injections. Each entry is a factory, so every
 * injection builds a new presenter. Each presenter is keyed by its factory's declared return type.
 */
val presenterModule: Module = module {
    factory(definition = InStorePurchasesPresenterFactory)
    factory(definition = NewPurchasesPresenterFactory)
    factory(definition = WalletOperationsPresenterFactory)
    factory(definition = SubmissionDetailPresenterFactory)
    factory(definition = MainAppPresenterFactory)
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
    factory(definition = RegisterCountryPresenterFactory)
    factory(definition = RegisterModePresenterFactory)
    factory(definition = RegisterCredentialsPresenterFactory)
    factory(definition = ForgotPasswordPresenterFactory)
    factory(definition = RegisterPostalCodePresenterFactory)
    factory(definition = NewsletterChoicePresenterFactory)
    factory(definition = OffersCatalogPresenterFactory)
    factory(definition = OffersListPresenterFactory)
    factory(definition = SelectionBottomSheetDialogPresenterFactory)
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
    factory(definition = VerifyScanPresenterFactory)
}
