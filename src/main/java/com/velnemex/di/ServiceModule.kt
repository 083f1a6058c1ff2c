/*
 * Declares a Koin module that makes thirteen remote API service implementations injectable through
 * their contract interfaces. Each registration is a factory, so Koin builds a new instance every
 * time one is requested, and no state is shared between injection sites. The module has no effect
 * until it is passed to startKoin or loadKoinModules.
 */
package com.velnemex.di

import com.velnemex.data.service.remote.apiService.BrandLandingPageService
import com.velnemex.data.service.remote.apiService.BrandLandingPageServiceContract
import com.velnemex.data.service.remote.apiService.ConnectService
import com.velnemex.data.service.remote.apiService.ConnectServiceContract
import com.velnemex.data.service.remote.apiService.GamificationService
import com.velnemex.data.service.remote.apiService.GamificationServiceContract
import com.velnemex.data.service.remote.apiService.InstallService
import com.velnemex.data.service.remote.apiService.InstallServiceContract
import com.velnemex.data.service.remote.apiService.LoyaltyCardsService
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import com.velnemex.data.service.remote.apiService.OfferReviewsService
import com.velnemex.data.service.remote.apiService.OfferReviewsServiceContract
import com.velnemex.data.service.remote.apiService.OffersService
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.data.service.remote.apiService.PromoCodeOffersService
import com.velnemex.data.service.remote.apiService.PromoCodeOffersServiceContract
import com.velnemex.data.service.remote.apiService.ReportService
import com.velnemex.data.service.remote.apiService.ReportServiceContract
import com.velnemex.data.service.remote.apiService.ShopsService
import com.velnemex.data.service.remote.apiService.ShopsServiceContract
import com.velnemex.data.service.remote.apiService.TrackingService
import com.velnemex.data.service.remote.apiService.TrackingServiceContract
import com.velnemex.data.service.remote.apiService.UserService
import com.velnemex.data.service.remote.apiService.UserServiceContract
import com.velnemex.data.service.remote.apiService.WalletService
import com.velnemex.data.service.remote.apiService.WalletServiceContract
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Because these are factories rather than singles, any state a service holds lives only as long as
 * the object that received it.
 */
val serviceModule =
    module {
        // factoryOf resolves each constructor parameter with get(). If one of them has no
        // definition in a loaded module, the failure appears only when this service is first
        // requested, not when the module loads. The bind call also exposes the instance under the
        // contract type, so callers can inject the interface.
        factoryOf(::BrandLandingPageService) bind BrandLandingPageServiceContract::class
        factoryOf(::ConnectService) bind ConnectServiceContract::class
        factoryOf(::GamificationService) bind GamificationServiceContract::class
        factoryOf(::InstallService) bind InstallServiceContract::class
        factoryOf(::LoyaltyCardsService) bind LoyaltyCardsServiceContract::class
        factoryOf(::OfferReviewsService) bind OfferReviewsServiceContract::class
        factoryOf(::OffersService) bind OffersServiceContract::class
        factoryOf(::PromoCodeOffersService) bind PromoCodeOffersServiceContract::class
        factoryOf(::ReportService) bind ReportServiceContract::class
        factoryOf(::ShopsService) bind ShopsServiceContract::class
        factoryOf(::TrackingService) bind TrackingServiceContract::class
        factoryOf(::UserService) bind UserServiceContract::class
        // Consumers depend only on the contract, so replacing an implementation, for example with
        // a fake in tests, means changing only the class bound on its line.
        factoryOf(::WalletService) bind WalletServiceContract::class
    }
