package com.velnemex.di

import com.velnemex.ui.feature.authentication.forgotPassword.presenter.LoginForgotPasswordPresenter
import com.velnemex.ui.feature.authentication.home.presenter.StartHomePresenter
import com.velnemex.ui.feature.authentication.login.loginMode.presenter.LoginModePresenter
import com.velnemex.ui.feature.authentication.login.loginWithMail.presenter.LoginEmailPresenter
import com.velnemex.ui.feature.authentication.register.RegisterPresenter
import com.velnemex.ui.feature.authentication.register.newsletter.presenter.NewsletterChoicePresenter
import com.velnemex.ui.feature.authentication.register.registerCountry.presenter.RegisterCountryPresenter
import com.velnemex.ui.feature.authentication.register.registerCountry.presenter.RegisterCountryPresenterContract
import com.velnemex.ui.feature.authentication.register.registerMode.presenter.RegisterModePresenter
import com.velnemex.ui.feature.authentication.register.registerMode.presenter.RegisterModePresenterContract
import com.velnemex.ui.feature.authentication.register.registerPostalCode.presenter.RegisterPostalCodePresenter
import com.velnemex.ui.feature.authentication.register.registerWithMail.presenter.RegisterCredentialsPresenter
import com.velnemex.ui.feature.authentication.register.registerWithMail.presenter.RegisterCredentialsPresenterContract
import com.velnemex.ui.feature.feedback.presenter.FeedbackPresenter
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardCheckScreenPresenter
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardFullScreenPresenter
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardListPresenter
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardsScanPresenter
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyProgramListPresenter
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyScannerPresenter
import com.velnemex.ui.feature.main.presenter.MainAppPresenter
import com.velnemex.ui.feature.main.presenter.MainAppPresenterContract
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter.SelectionBottomSheetDialogPresenter
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter.SelectionBottomSheetDialogPresenterContract
import com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter.HomeOffersListPresenter
import com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter.HomeOffersListPresenterContract
import com.velnemex.ui.feature.offersCatalog.main.presenter.OffersCatalogPresenter
import com.velnemex.ui.feature.offersCatalog.main.presenter.OffersCatalogPresenterContract
import com.velnemex.ui.feature.offersCatalog.offersList.presenter.OffersListPresenter
import com.velnemex.ui.feature.offersCatalog.offersList.presenter.OffersListPresenterContract
import com.velnemex.ui.feature.offersCatalog.tutorial.presenter.OnboardingTutorialBottomSheetDialogPresenter
import com.velnemex.ui.feature.offersCatalog.tutorial.presenter.OnboardingTutorialBottomSheetDialogPresenterContract
import com.velnemex.ui.feature.paypalConnect.presenter.PaypalConnectPresenter
import com.velnemex.ui.feature.profile.appearanceTheme.presenter.AppearanceThemeSelectionPresenter
import com.velnemex.ui.feature.profile.appearanceTheme.presenter.AppearanceThemeSelectionPresenterContract
import com.velnemex.ui.feature.profile.contactPrefrences.presenter.CommunicationPreferencesPresenter
import com.velnemex.ui.feature.profile.facebookConnect.presenter.FacebookSettingsPresenter
import com.velnemex.ui.feature.profile.help.home.presenter.HelpPresenter
import com.velnemex.ui.feature.profile.help.tutorialSlideshow.presenter.TutorialSlideshowPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.presenter.PaymentBacsPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.presenter.PaymentCharityPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.presenter.PaymentKindListPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.presenter.PaymentSepaPresenter
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.presenter.PaymentVenmoPresenter
import com.velnemex.ui.feature.profile.personalInformation.changeMail.presenter.EmailSettingsPresenter
import com.velnemex.ui.feature.profile.personalInformation.changePaasword.presenter.PasswordSettingsPresenter
import com.velnemex.ui.feature.profile.personalInformation.forgotPassword.presenter.ForgotPasswordPresenter
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.PersonalInformationPresenter
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.PersonalInformationPresenterContract
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.presenter.PromoCodeGrantedPresenter
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.presenter.PromoCodeGrantedPresenterContract
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.presenter.RedeemPromoCodePresenter
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.presenter.RedeemPromoCodePresenterContract
import com.velnemex.ui.feature.profile.referral.presenter.ReferralPresenter
import com.velnemex.ui.feature.purchases.main.presenter.InStorePurchasesPresenter
import com.velnemex.ui.feature.purchases.main.presenter.InStorePurchasesPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.NewPurchasesPresenter
import com.velnemex.ui.feature.purchases.main.presenter.NewPurchasesPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.SubmissionDetailPresenter
import com.velnemex.ui.feature.purchases.main.presenter.SubmissionDetailPresenterContract
import com.velnemex.ui.feature.purchases.walletOperations.presenter.WalletOperationsPresenter
import com.velnemex.ui.feature.purchases.walletOperations.presenter.WalletOperationsPresenterContract
import com.velnemex.ui.feature.verify.presenter.VerifyScanPresenter
import com.velnemex.ui.feature.verify.presenter.VerifyScanPresenterContract

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This module provides the "presenter" objects used in injections.
 */
val presenterModule = module {

    //region Purchases
    factoryOf(::InStorePurchasesPresenter) bind InStorePurchasesPresenterContract::class

    // factoryOf calls the constructor and resolves every parameter with get() by its type. Adding
    // a constructor parameter therefore needs a matching definition in a loaded module, and a
    // missing one surfaces when the presenter is first injected, not at compile time.
    factoryOf(::NewPurchasesPresenter) bind NewPurchasesPresenterContract::class

    factoryOf(::WalletOperationsPresenter) bind WalletOperationsPresenterContract::class

    // Declared with the contract as its type, this definition can be injected only as
    // SubmissionDetailPresenterContract. Asking Koin for SubmissionDetailPresenter itself fails at
    // runtime. The factoryOf lines above differ: their bind registers both the concrete class and
    // the contract.
    factory<SubmissionDetailPresenterContract> {
        // Named arguments only pair values with constructor parameters. Each get() still picks its
        // definition by the parameter's declared type, so renaming a parameter changes nothing
        // here, while changing its type does.
        SubmissionDetailPresenter(
            domainErrorToDisplayableContentMapper = get(),
            scanInteractor = get(),
            purchasesTrackerDataProvider = get()
        )
    }
    //endregion

    //region Main App
    factoryOf(::MainAppPresenter) bind MainAppPresenterContract::class
    //endregion

    //region Feedback
    factory {
        // A factory with no type argument registers only the concrete FeedbackPresenter type. Code
        // that asks for an interface it implements will not find this definition.
        FeedbackPresenter(
            feedbackInteractor = get(),
            userInteractor = get(),
            appCacheInteractor = get(),
            session = get(),
            feedbackDataProvider = get()
        )
    }
    //endregion

    //region Settings
    factory<AppearanceThemeSelectionPresenterContract> {
        // Typed to the contract, unlike the plain factories that follow in this region. Injection
        // sites must ask for AppearanceThemeSelectionPresenterContract.
        AppearanceThemeSelectionPresenter(
            appCacheInteractor = get(),
            appearanceThemeSelectionDataProvider = get(),
            session = get()
        )
    }

    factory {
        CommunicationPreferencesPresenter(
            session = get(),
            userInteractor = get(),
            domainErrorToDisplayableContentMapper = get()
        )
    }

    factory {
        EmailSettingsPresenter(
            session = get(),
            userInteractor = get(),
            domainErrorToDisplayableContentMapper = get()
        )
    }

    factory {
        FacebookSettingsPresenter(
            userInteractor = get(),
            session = get(),
            domainErrorToDisplayableContentMapper = get(),
            facebookSettingsDataProvider = get()
        )
    }

    factory {
        HelpPresenter(
            userInteractor = get(),
            helpCenterDataProvider = get()
        )
    }

    factory {
        TutorialSlideshowPresenter(
            tutorialSlideshowDataProvider = get(),
            appCacheInteractor = get()
        )
    }
    //endregion

    //region Payment
    factory {
        PaymentKindListPresenter(
            paymentInteractor = get(),
            paymentOptionsDataProvider = get()
        )
    }

    factory {
        PaymentCharityPresenter(
            paymentInteractor = get(),
            userInteractor = get(),
            paymentCharityDataProvider = get()
        )
    }

    factory {
        PaypalConnectPresenter(
            userInteractor = get(),
            session = get(),
            paypalConnectDataProvider = get(),
            domainErrorToDisplayableContentMapper = get()
        )
    }

    factory {
        PaymentSepaPresenter(
            paymentInteractor = get(),
            domainErrorToDisplayableContentMapper = get(),
            sharedPrefUtilsInteractor = get(),
            appCacheInteractor = get(),
            paymentSepaDataProvider = get()
        )
    }

    factory {
        PaymentBacsPresenter(
            paymentInteractor = get(),
            domainErrorToDisplayableContentMapper = get(),
            appCacheInteractor = get(),
            paymentBacsDataProvider = get()
        )
    }

    factory {
        PaymentVenmoPresenter(
            paymentInteractor = get(),
            domainErrorToDisplayableContentMapper = get(),
            appCacheInteractor = get(),
            paymentVenmoDataProvider = get()
        )
    }
    //endregion

    //region Authentication
    factory {
        LoginModePresenter(loginModeDataProvider = get())
    }

    factory {
        LoginEmailPresenter(
            userInteractor = get(),
            session = get(),
            appCacheInteractor = get(),
            loginEmailDataProvider = get(),
            domainErrorToDisplayableContentMapper = get()
        )
    }

    // The parameter name differs from the other presenters' domainErrorToDisplayableContentMapper,
    // but get() resolves by type, so the name has no effect on which definition is supplied.
    factory {
        LoginForgotPasswordPresenter(
            userInteractor = get(),
            displayableContentMapper = get(),
            loginForgotPasswordDataProvider = get()
        )
    }

    // Even with no dependencies this stays a factory, so every injection creates a separate
    // StartHomePresenter and no state is shared between callers.
    factory { StartHomePresenter() }

    factory { RegisterPresenter(registerDataProvider = get()) }

    // The bind adds RegisterCountryPresenterContract as a second type for the same definition.
    // Either the class or the contract can be injected, and each request still builds a new
    // instance.
    factoryOf(::RegisterCountryPresenter) bind RegisterCountryPresenterContract::class

    // Bound only to RegisterModePresenterContract, so callers must request the contract type.
    // Requesting RegisterModePresenter directly does not resolve.
    factory<RegisterModePresenterContract> { RegisterModePresenter() }

    factory<RegisterCredentialsPresenterContract> {
        RegisterCredentialsPresenter()
    }

    factory { ForgotPasswordPresenter() }

    factory {
        RegisterPostalCodePresenter(
            localisationInteractor = get(),
            session = get(),
            registerPostalCodeDataProvider = get()
        )
    }

    factory {
        NewsletterChoicePresenter(
            userInteractor = get(),
            newsletterChoiceDataProvider = get(),
            presenterGuardian = get()
        )
    }
    //endregion

    //region Offers Catalog
    factory<OffersCatalogPresenterContract> {
        OffersCatalogPresenter(
            homeTabSelectionDataProvider = get()
        )
    }

    factoryOf(::OffersListPresenter) bind OffersListPresenterContract::class

    factory<SelectionBottomSheetDialogPresenterContract> {
        SelectionBottomSheetDialogPresenter(
            session = get(),
            cuisineThemeInteractor = get(),
            dialogDataProvider = get()
        )
    }

    factory<OnboardingTutorialBottomSheetDialogPresenterContract> {
        OnboardingTutorialBottomSheetDialogPresenter(
            appCacheInteractor = get(),
            homeTabSelectionDataProvider = get()
        )
    }

    // Each injection builds a new presenter and resolves all nine dependencies again. Whether
    // those dependencies are shared between presenters depends on how their own modules declare
    // them, not on this factory.
    factory<HomeOffersListPresenterContract> {
        HomeOffersListPresenter(
            homeInteractor = get(),
            contentCardDataProvider = get(),
            contentCardInteractor = get(),
            purchaseInteractor = get(),
            session = get(),
            userInteractor = get(),
            domainErrorToDisplayableContentMapper = get(),
            planTrackerDataProviderContract = get(),
            homeOffersListTrackerDataProvider = get()
        )
    }
    //endregion

    //region Loyalty Cards
    factory {
        LoyaltyCardsScanPresenter(
            loyaltyProgramInteractor = get(),
            loyaltyCardDataProvider = get(),
            loyaltyProgramDataProvider = get(),
            appCacheInteractor = get()
        )
    }

    factory {
        LoyaltyCardCheckScreenPresenter(
            loyaltyCardInteractor = get(),
            loyaltyCardDataProvider = get(),
            appCacheInteractor = get()
        )
    }

    // Constructed with no arguments, so this presenter receives nothing from the container and any
    // data it needs must reach it another way.
    factory { LoyaltyCardListPresenter() }

    factory {
        LoyaltyCardFullScreenPresenter(
            loyaltyCardInteractor = get(),
            loyaltyCardDataProvider = get()
        )
    }

    factory {
        LoyaltyScannerPresenter(
           appCacheInteractor = get(),
           loyaltyCardDataProvider = get(),
           loyaltyProgramDataProvider = get()
        )
    }

    factory { LoyaltyProgramListPresenter(loyaltyProgramDataProvider = get()) }
    //endregion

    //region Redeem Promo Code
    factory<PromoCodeGrantedPresenterContract> {
        PromoCodeGrantedPresenter(
            appCacheInteractor = get(),
            userInteractor = get(),
            promoCodeGrantedDataProvider = get()
        )
    }

    factory<RedeemPromoCodePresenterContract> {
        RedeemPromoCodePresenter(
            userInteractor = get(),
            session = get(),
            domainErrorToDisplayableContentMapper = get(),
            redeemPromoCodeDataProvider = get()
        )
    }
    //endregion

    //region Personal Information
    factory<PersonalInformationPresenterContract> {
        PersonalInformationPresenter(
            userInteractor = get(),
            appCacheInteractor = get(),
            session = get(),
            personalInformationDataProvider = get()
        )
    }

    factory {
        ReferralPresenter(
            userInteractor = get(),
            appCacheInteractor = get(),
            session = get(),
            referralDataProvider = get()
        )
    }

    factory {
        PasswordSettingsPresenter(
            userInteractor = get(),
            session = get(),
            domainErrorToDisplayableContentMapper = get(),
            passwordSettingsDataProvider = get()
        )
    }

    // factoryOf plus bind: like the other factoryOf lines, it is available under both
    // VerifyScanPresenter and VerifyScanPresenterContract, with a new instance per request.
    factoryOf(::VerifyScanPresenter) bind VerifyScanPresenterContract::class
    //endregion
}
