@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.application

import android.app.Application
import org.koin.core.annotation.KoinInternalApi
import android.content.res.Configuration
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import com.velnemex.core.coreModule
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.manager.LocaleManager
import com.velnemex.data.mapper.SparrowEventMapper
import com.velnemex.di.apiModule
import com.velnemex.di.appModule
import com.velnemex.di.cashbackRepositoryModule
import com.velnemex.di.contextModule
import com.velnemex.di.coroutineDispatcherModule
import com.velnemex.di.gamificationModule
import com.velnemex.di.managerModule
import com.velnemex.di.mapperModule
import com.velnemex.di.networkModule
import com.velnemex.di.presenterModule
import com.velnemex.di.repositoryModule
import com.velnemex.di.serviceModule
import com.velnemex.di.useCaseModule
import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain
import com.velnemex.domain.appearanceTheme.useCase.GetAppearanceThemeUseCase
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.sparrow.events.EventLogger
import com.velnemex.ui.feature.application.notification.NotificationChannelBuilder
import com.velnemex.ui.feature.application.notification.NotificationChannelSubscriber
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import rx_activity_result2.RxActivityResult

/**
 * This class acts as the main entry point to Android application. It is responsible for initializing and configuring the application's
 * overall behavior.
 *
 * In this particular case, the "VelnemexApplication" class is a subclass of the "Application" class provided by Android.
 * This class serves as a starting point for setting up global tools and services that the entire application may need.
 *
 * Some specific tasks that this class and its blocks of code may be responsible for include:
 * - Initializing essential libraries or components that are required  throughout the  Application lifetime.
 * - Configuring global application-wide state or settings.
 * - Handling application-level lifecycle events, such as when the app is launched or its configuration changes.
 *
 * @constructor Creates an instance of [VelnemexApplication]
 *
 */

open class VelnemexApplication : Application() {
    private val localeManager: LocaleManager = LocaleManager()

    /**
     * Both are resolved lazily. They must not be read before startKoin below has run.
     */
    private val getAppearanceTheme: GetAppearanceThemeUseCase by inject()
    private val velnemexSDKHelper: VelnemexSDKHelper by inject()

    override fun onCreate() {
        super.onCreate()

        // Stopping first avoids Koin's already-started error if onCreate runs again in a process
        // where Koin is still running.
        stopKoin()
        startKoin {
            androidContext(this@VelnemexApplication)
            // Koin's own Android logging is silenced.
            androidLogger(Level.NONE)
            modules(
                apiModule,
                appModule,
                cashbackRepositoryModule,
                contextModule,
                coreModule,
                coroutineDispatcherModule,
                gamificationModule,
                managerModule,
                mapperModule,
                networkModule,
                presenterModule,
                repositoryModule,
                serviceModule,
                useCaseModule,
            )
        }

        // This is the first use of an injected property, so it has to come after startKoin.
        velnemexSDKHelper.initSDK()
        EventLogger.registerListener(SparrowEventMapper())

        // Register RxActivityResult
        RxActivityResult.register(this)

        // This try catch entry is to avoid a crash when no WebView provider is installed
        try {
            WebView(this).destroy()
        } catch (exception: Exception) {
            Log.e(TAG, "Failed to load WebView provider: No WebView installed.", exception)
        }

        // Each call looks up the manager from the root scope. initialize is called before the user
        // id is set.
        getKoin().scopeRegistry.rootScope.get<ConsentManagerContract>().initialize(this)
        getKoin().scopeRegistry.rootScope.get<ConsentManagerContract>()
            .setVelnemexUserId()
        // Setting the night mode here, before any activity is created, lets the first screen open
        // with the stored theme.
        when (getAppearanceTheme.execute()) {
            AppearanceThemeDomain.LIGHT ->
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO,
                )

            AppearanceThemeDomain.DARK ->
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES,
                )

            AppearanceThemeDomain.AUTO ->
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                )
        }
        // This delegate is resolved on first use, on the next statement.
        val notificationChannelSubscriber: NotificationChannelSubscriber by inject()

        notificationChannelSubscriber.subscribe(
            NotificationChannelBuilder.buildOffer(),
            NotificationChannelBuilder.buildPromotion(),
            NotificationChannelBuilder.buildTransaction(),
            NotificationChannelBuilder.buildCustomerSupport(),
        )

        // Must stay after startKoin, since it resolves from the Koin root scope.
        initEventTrackingListeners()
    }

    private fun initEventTrackingListeners() {
        // The result is discarded. The lookup only forces Koin to build the tracking helper now,
        // during startup.
        getKoin().scopeRegistry.rootScope.get<TrackingHelperContract>()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can bring in the system locale, so the app locale is applied
        // again.
        localeManager.setLocale(this)
    }

    companion object {
        private val TAG = VelnemexApplication::class.java.name
    }
}
