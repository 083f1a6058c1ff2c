/*
 * Registers the app's manager objects in a Koin module so that other code can receive them by type
 * instead of building them. Most entries are singles, made once on first request and then shared.
 * Interfaces added with bind or binds resolve to that same instance. Each get() call is filled in
 * from another definition that matches the constructor parameter's type. DeviceManager is the only
 * factory, so it is built anew on every request.
 */
package com.velnemex.di

import com.velnemex.data.manager.BackgroundWorkerManager
import com.velnemex.data.manager.BackgroundWorkerManagerContract
import com.velnemex.data.manager.ConsentManager
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.manager.DeviceManager
import com.velnemex.data.manager.FacebookContract
import com.velnemex.data.manager.FacebookManager
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.data.manager.FeedsManager
import com.velnemex.data.manager.FraudManager
import com.velnemex.data.manager.InAppMessageManager
import com.velnemex.data.manager.InstallManager
import com.velnemex.data.manager.InstallManagerContract
import com.velnemex.data.manager.IovationFraudManager
import com.velnemex.data.manager.LocationManager
import com.velnemex.data.manager.LocationManagerContract
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.LoyaltyCardsManager
import com.velnemex.data.manager.LoyaltyCardsManagerContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.OfferActivationManager
import com.velnemex.data.manager.OfferActivationManagerContract
import com.velnemex.data.manager.OffersManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.manager.RegisterContract
import com.velnemex.data.manager.ReportManager
import com.velnemex.data.manager.ShareManager
import com.velnemex.data.manager.ShareManagerContract
import com.velnemex.data.manager.VelnemexSDKOfferManager
import com.velnemex.data.manager.VelnemexTrackingManager
import com.velnemex.data.manager.UserManager
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.service.local.database.store.GamificationStoreInterface
import com.velnemex.data.service.local.database.store.NodeFeaturingStateStore
import com.velnemex.sdk.core.model.ShmOfferManager
import com.velnemex.ui.feature.application.SharedActivityContext
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val managerModule = module {
    // The callback manager is read from SharedActivityContext when this single is first resolved,
    // and that value is kept for the life of the instance.
    single<FacebookManagerContract> { FacebookManager(SharedActivityContext.facebookCallbackManager) }

    single {
        // Each of the fifteen get() calls resolves by its constructor parameter's type. Asking for
        // any of the four bound contracts, or for LoginManager itself, returns this one instance.
        LoginManager(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    } binds arrayOf(
        MarketRepositoryContract::class,
        RegisterContract::class,
        FacebookContract::class,
        LoginContract::class
    )

    // One UserManager serves both the user and the payment contracts.
    single { UserManager() } binds arrayOf(UserManagerContract::class, PaymentManagerContract::class)
    // The scheduler wraps a new single-thread executor, so work scheduled on it runs one task at a
    // time. The NodeFeaturingStateStore is created here and not taken from the container. With
    // single<OffersManagerContract>, only the contract type is registered, not OffersManager
    // itself.
    single<OffersManagerContract> { OffersManager(get(), get(), ApplicationStore.offerStore, get(), Schedulers.from(Executors.newSingleThreadExecutor()), NodeFeaturingStateStore(), get(), get(), get()) }
    single { VelnemexTrackingManager() }
    single { ReportManager() }
    single { InAppMessageManager() }
    // The first argument is looked up by the "applicationContext" qualifier as well as by type.
    single<ShareManagerContract> { ShareManager(get(named("applicationContext")), get(), get()) }
    single { FeedsManager() }
    // Factory scope means each injection point gets its own DeviceManager.
    factory { DeviceManager(get(), get()) }
    // Exposes ApplicationStore's gamification store under its interface, as read at first
    // resolution.
    single<GamificationStoreInterface> { ApplicationStore.gamificationStore }
    single { OfferActivationManager(get(), get()) } bind OfferActivationManagerContract::class
    single { LocationManager(get(), get()) } bind LocationManagerContract::class
    single { InstallManager(get(), get(), get(), get()) } bind InstallManagerContract::class
    // Callers that ask for FraudManager receive this IovationFraudManager.
    single { IovationFraudManager(get()) } bind FraudManager::class
    single { LoyaltyCardsManager() } bind LoyaltyCardsManagerContract::class
    single { BackgroundWorkerManager(get()) } bind BackgroundWorkerManagerContract::class
    single {
        // The dispatcher is chosen by the "ioDispatcher" qualifier.
        ConsentManager(
            get(named("ioDispatcher")),
            get(),
            get()
        )
    } bind ConsentManagerContract::class

    // Registered only as ShmOfferManager.
    single<ShmOfferManager> { VelnemexSDKOfferManager() }
}
