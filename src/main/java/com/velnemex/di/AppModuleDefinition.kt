/*
 * Registers the app's dependencies with Koin as one module declaration lambda, so that consumers
 * obtain them via get() or constructor injection. Analytics SDK clients, their event listeners,
 * repositories and most providers are declared as singles and shared for the container's lifetime.
 * Stores, DAOs, helpers and most view models are factories, so each resolution builds a new
 * object. Koin runs these definitions lazily, on first request, so the order of declarations here
 * does not fix the order of construction.
 */
package com.velnemex.di

import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.core.managers.WelcomeCodeHandlerImpl
import com.velnemex.features.start.navigators.WelcomeCodeNavigator
import com.velnemex.features.start.navigators.WelcomeCodeNavigatorImpl
import com.velnemex.core.services.UserPrivateServiceImpl
import com.velnemex.core.services.UserPublicServiceImpl
import com.velnemex.core.stores.WelcomeStore
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.helpers.analytics.FirebaseAnalyticsHelper
import com.velnemex.core.stores.MatchNewOffersRepository
import com.velnemex.core.stores.MatchNewOffersRepositoryImpl
import android.content.SharedPreferences
import com.adjust.sdk.AdjustConfig
import com.amplitude.api.AmplitudeClient
import com.braze.Braze
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.velnemex.core.json.JsonConverter
import com.velnemex.core.usecase.password.PasswordValidatorUseCase
import com.velnemex.data.analytic.AdjustAttributionProvider
import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.DebugHelperContract
import com.velnemex.data.analytic.SDKTrackingHelper
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.eventListener.AdjustEventListener
import com.velnemex.data.analytic.eventListener.AmplitudeEventListener
import com.velnemex.data.analytic.eventListener.BrazeCustomDeeplinkHandler
import com.velnemex.data.analytic.eventListener.BrazeEventListener
import com.velnemex.data.analytic.eventListener.CrashlyticsEventListener
import com.velnemex.data.analytic.eventListener.FacebookEventListener
import com.velnemex.data.analytic.eventListener.FirebaseEventListener
import com.velnemex.data.analytic.eventListener.GamificationEventListener
import com.velnemex.data.analytic.eventListener.HelpshiftEventListener
import com.velnemex.data.analytic.eventListener.VelnemexEventListener
import com.velnemex.data.manager.InstallGeneratorContract
import com.velnemex.data.manager.MarketProviderContract
import com.velnemex.data.model.UserStateChangeProviderContract
import com.velnemex.data.model.database.DbCarouselItemDao
import com.velnemex.data.model.database.DbNodeDao
import com.velnemex.data.model.database.DbOfferDao
import com.velnemex.data.model.database.DbSectionDao
import com.velnemex.data.model.database.DbSectionNodeDao
import com.velnemex.data.model.database.DbSubmissionDao
import com.velnemex.data.model.database.DbTabDao
import com.velnemex.data.model.database.DbTeaserInteractiveDao
import com.velnemex.data.repository.BrandLandingPageRepository
import com.velnemex.data.repository.ClipboardServiceContract
import com.velnemex.data.repository.DebugRepositoryContract
import com.velnemex.data.repository.RxSharedPreferencesContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.repository.UserRepository
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.firebase.ABTestingStorageContract
import com.velnemex.data.service.local.cache.CachePolicyProviderContract
import com.velnemex.data.service.local.cache.IntervalCachePolicyContract
import com.velnemex.data.service.local.cache.NoCachePolicyContract
import com.velnemex.data.service.local.database.store.ContinuityStoreContract
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.DatabaseStorageContract
import com.velnemex.data.service.local.database.store.DebugStoreContract
import com.velnemex.data.service.local.database.store.InstallStore
import com.velnemex.data.service.local.database.store.LocationStoreContract
import com.velnemex.data.service.local.database.store.MarketStoreContract
import com.velnemex.data.service.local.database.store.OffersMemoryStoreContract
import com.velnemex.data.service.local.database.store.PuppetStore
import com.velnemex.data.service.local.database.store.SubjectBindingStoreContract
import com.velnemex.data.service.local.database.store.SubmissionStorageContract
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.local.localStorage.ApplicationAppearanceStoreContract
import com.velnemex.data.service.local.localStorage.SharedPreferenceProviderContract
import com.velnemex.deeplinklogic.DeeplinkDispatcherContract
import com.velnemex.helper.AccessibilityProviderContract
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.helper.AppBuildPropertiesProviderContract
import com.velnemex.helper.AppearanceThemeHelper
import com.velnemex.helper.ApplicationHelper
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.CleanerHelper
import com.velnemex.helper.DeviceHelperContract
import com.velnemex.helper.FastLoginCredentialsProvider
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.JavascriptWebViewHandler
import com.velnemex.helper.OfferController
import com.velnemex.helper.PaymentFormatter
import com.velnemex.helper.ResolveInfoProviderContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.ShareIntentProviderContract
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.helper.VelnemexSDKHelperContract
import com.velnemex.helper.SoftNavHelperContract
import com.velnemex.helper.UserFlagHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.application.notification.NotificationChannelSubscriber
import com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel
import com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel
import com.velnemex.ui.feature.main.deprecated.presenter.AdvancedNavigationViewModel
import com.velnemex.ui.feature.map.presenter.GeocoderContract
import com.velnemex.ui.feature.map.presenter.MapViewModel
import com.velnemex.ui.feature.node.presenter.NodeViewModel
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel
import com.velnemex.ui.feature.offertags.OfferTagsBuilder
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import com.velnemex.ui.feature.profile.help.home.presenter.HelpViewDataBuilderContract
import com.velnemex.ui.feature.profile.home.presenter.ProfileViewModel
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.model.BacsDataHolder
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.model.VenmoDataHolder
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.ProfileSettingsViewDataBuilder
import com.velnemex.ui.feature.profile.velnemexClub.advantage.presenter.VelnemexClubAdvantageViewModel
import com.velnemex.ui.feature.profile.velnemexClub.home.presenter.VelnemexClubViewModel
import com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel
import com.velnemex.ui.feature.share.presenter.ShareViewModel
import com.velnemex.ui.shared.view.DefaultLoading
import com.velnemex.ui.shared.view.LoadingProgressDialog
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.ModuleDeclaration

/**
 * Several entries resolve in ways that are not visible at a glance. JsonConverter is registered
 * only under the qualifier "LegacySDKGson", so an unqualified request finds nothing here.
 * LoadingProgressDialog resolves to the same DefaultLoading singleton. Each injected
 * PublishSubject<Any> is new, so two consumers can never exchange events through it. Every
 * MatchNewOffersRepository wraps the global ApplicationStore.offerStore, which means all instances
 * share that store. Each WelcomeCodeHandler, by contrast, gets its own new WelcomeStore and
 * service objects.
 */
val appModuleDeclaration: ModuleDeclaration = {
    singleOf(::AdjustAttributionProvider) bind AttributionProviderContract::class
    single<AdjustConfig>(definition = AdjustConfigDefinition)
    single<AmplitudeClient>(definition = AmplitudeClientDefinition)
    single<Braze>(definition = BrazeSingleton)
    single<FirebaseAnalytics>(definition = FirebaseAnalyticsSingleton)
    single<FirebaseCrashlytics>(definition = FirebaseCrashlyticsDefinition)
    single<FirebaseMessaging>(definition = FirebaseMessagingDefinition)
    singleOf(::AdjustEventListener)
    singleOf(::AmplitudeEventListener)
    singleOf(::BrazeEventListener)
    singleOf(::CrashlyticsEventListener)
    singleOf(::FacebookEventListener)
    singleOf(::FirebaseEventListener)
    singleOf(::GamificationEventListener)
    singleOf(::HelpshiftEventListener)
    singleOf(::VelnemexEventListener)
    single<TrackingHelperContract>(definition = TrackingHelperDefinition)
    factoryOf(::OfferTagsBuilder) bind OfferTagsBuilderContract::class
    factoryOf(::CleanerHelper)
    factoryOf(::InstallStore)
    single<ClipboardServiceContract>(definition = ClipboardServiceDefinition)
    single<StringProviderContract>(definition = StringProviderDefinition)
    single<SharedPreferenceProviderContract>(definition = SharedPreferenceProviderDefinition)
    // A factory, so every injection gets a fresh UserStoreContract from UserStoreDefinition.
    factory<UserStoreContract>(definition = UserStoreDefinition)
    factory<AlertDisplayerContract>(definition = AlertDisplayerDefinition)
    // A factory that binds extra types. Each request for DataStore, or for any of the seven listed
    // types, calls DataStoreDefinition again. Two consumers asking for MarketStoreContract and
    // LocationStoreContract therefore never share one instance.
    factory<DataStore>(definition = DataStoreDefinition) binds arrayOf(
        ContinuityStoreContract::class,
        MarketStoreContract::class,
        DataPersistenceStoreContract::class,
        DebugStoreContract::class,
        LocationStoreContract::class,
        PuppetStore::class,
        ApplicationAppearanceStoreContract::class
    )
    single<SharedPreferences>(definition = SharedPreferencesDefinition)
    single<ABTestingStorageContract>(definition = ABTestingStorageDefinition)
    single<GeocoderContract>(definition = GeocoderDefinition)
    factory<SoftNavHelperContract>(definition = SoftNavHelperDefinition)
    factory<DeviceHelperContract>(definition = DeviceHelperDefinition)
    factory<ApplicationHelperContract>(definition = ApplicationHelperDefinition)
    factory<MarketProviderContract>(definition = MarketProviderDefinition)
    factory<SchedulerProviderContract>(definition = SchedulerProviderDefinition)
    single<DebugRepositoryContract>(definition = DebugRepositoryDefinition)
    factory<AppBuildPropertiesProviderContract>(definition = AppBuildPropertiesProviderFactory)
    single<DebugHelperContract>(definition = DebugHelperDefinition)
    factory<InstallGeneratorContract>(definition = InstallGeneratorFactory)
    singleOf(::UserRepository) bind UserRepositoryContract::class
    factory<HelpViewDataBuilderContract>(definition = HelpViewDataBuilderFactory)
    factory<FastLoginCredentialsProvider>(definition = FastLoginCredentialsProviderFactory)
    factoryOf(::JavascriptWebViewHandler)
    factoryOf(::PasswordValidatorUseCase)
    // Definitions in this scope live only in the scope named "Register Scope". They cannot be
    // resolved from the root container, only from a scope created with that exact qualifier.
    scope(named(REGISTER_SCOPE), RegisterDataScopeDefinition)
    factory<NotificationChannelSubscriber>(definition = NotificationChannelSubscriberFactory)
    single<PaymentFormatter>(definition = PaymentFormatterSingleton)
    factory<BacsDataHolder>(definition = BacsDataHolderFactory)
    factory<VenmoDataHolder>(definition = VenmoDataHolderFactory)
    factory<ProfileSettingsViewDataBuilder>(definition = ProfileSettingsViewDataBuilderFactory)
    factory<SubjectBindingStoreContract>(definition = SubjectBindingStoreFactory)
    single<DeeplinkDispatcherContract>(definition = DeeplinkDispatcherFactory)
    factory<FusedLocationProviderClient>(definition = FusedLocationProviderClientFactory)
    single<AccessibilityProviderContract>(definition = AccessibilityProviderFactory)
    single<HelpshiftCustomerSupportContract>(definition = HelpshiftCustomerSupportDefinition)
    singleOf(::VelnemexSDKHelper) bind VelnemexSDKHelperContract::class
    singleOf(::SDKTrackingHelper)
    single<JsonConverter>(named("LegacySDKGson"), definition = JsonConverterDefinition)
    single<BrandLandingPageRepository>(definition = BrandLandingPageRepositoryDefinition)
    single<OffersMemoryStoreContract>(definition = OffersMemoryStoreDefinition)
    single<ShareIntentProviderContract>(definition = ShareIntentProviderDefinition)
    single<ResolveInfoProviderContract>(definition = ResolveInfoProviderDefinition)
    singleOf(::UserFlagHelper) bind UserFlagHelperContract::class
    single<DefaultLoading>(definition = DefaultLoadingDefinition) bind LoadingProgressDialog::class
    single<OfferController>(definition = OfferControllerDefinition)
    factory<RxSharedPreferencesContract>(definition = RxSharedPreferencesDefinition)
    factoryOf(::ApplicationHelper)
    viewModelOf(::BrandLandingPageViewModel)
    factoryOf(::CashBackBoostViewModel)
    factoryOf(::OfferListViewModel)
    viewModelOf(::AdvancedNavigationViewModel)
    factoryOf(::MapViewModel)
    factoryOf(::NodeViewModel)
    factoryOf(::ProfileViewModel)
    factoryOf(::VelnemexClubAdvantageViewModel)
    factoryOf(::VelnemexClubViewModel)
    factoryOf(::OfferReviewsViewModel)
    factoryOf(::ShareViewModel)
    factory<DatabaseStorageContract<*, *, *>>(definition = GreenDaoDatabaseStorageDefinition)
    factory<SubmissionStorageContract>(definition = SubmissionStorageDefinition)
    factory(definition = CarouselItemDaoDefinition)
    factory(definition = NodeDaoDefinition)
    factory(definition = OfferDaoDefinition)
    factory(definition = SectionDaoDefinition)
    factory(definition = SectionNodeDaoFactory)
    factory(definition = SubmissionDaoFactory)
    factory(definition = TabDaoFactory)
    factory(definition = TeaserInteractiveDaoFactory)
    factory<PublishSubject<Any>> { PublishSubject.create() }
    factory<CachePolicyProviderContract>(definition = CachePolicyProviderFactory)
    factory<NoCachePolicyContract>(definition = NoCachePolicyFactory)
    factory<IntervalCachePolicyContract>(definition = IntervalCachePolicyFactory)
    single<UserStateChangeProviderContract>(definition = UserStateChangeProviderFactory)
    single<SubmissionRepositoryContract>(definition = SubmissionRepositoryFactory)
    factoryOf(::AppearanceThemeHelper)
    factoryOf(::BrazeCustomDeeplinkHandler)
    single<AnalyticInterface> { FirebaseAnalyticsHelper(get()) }
    factory<MatchNewOffersRepository> { MatchNewOffersRepositoryImpl(ApplicationStore.offerStore, get()) }
    factory<WelcomeCodeHandler> { WelcomeCodeHandlerImpl(get(), WelcomeStore(), UserPublicServiceImpl(), UserPrivateServiceImpl()) }
    factory<WelcomeCodeNavigator> { WelcomeCodeNavigatorImpl() }
}
