/*
 * Sets up process-wide services when the app starts. It stores itself as the app context, restarts
 * Koin with the app module, and registers the activity-result and Appboy image-loading helpers. It
 * then warms up WebView, sends the Firebase push token to Appboy, starts consent handling, applies
 * the saved day/night mode and subscribes the notification channels. The locale is applied to the
 * base context before creation and again on each configuration change.
 */
package com.velnemex

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate

import com.appboy.Appboy
import com.google.firebase.messaging.FirebaseMessaging
import com.velnemex.config.GlideAppboyImageLoader
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.LocaleManager
import com.velnemex.core.stores.ApplicationAppearanceStore
import com.velnemex.core.stores.DataStore
import com.velnemex.di.appModule
import com.velnemex.features.notification.NotificationChannelBuilder
import com.velnemex.features.notification.NotificationChannelSubscriber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent

import rx_activity_result2.RxActivityResult

class VelnemexApplication : Application() {

    companion object {
        /**
         * Set at the start of onCreate; it reads as null before then.
         */
        var appContext: Context? = null
            private set
    }

    private val localeManager: LocaleManager =
        LocaleManager()

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // Stops any running Koin instance first, since startKoin throws if one is already started.
        stopKoin()
        startKoin {
            androidContext(this@VelnemexApplication)
            printLogger()
            modules(appModule)
        }
        RxActivityResult.register(this)
        Appboy.getInstance(this).setImageLoader(GlideAppboyImageLoader())
        // Only on API 24 and above: creating and destroying a throwaway WebView loads the
        // provider, and a missing provider is logged, not rethrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                WebView(this).destroy()
            } catch (e: Exception) {
                Log.e(
                    "VelnemexApplication",
                    "Failed to load WebView provider: No WebView installed.",
                    e
                )
            }
        }
        // The token call only registers a listener. The try therefore catches failures in
        // getInstance or in starting the request, not in the asynchronous result.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                FirebaseMessaging.getInstance().token.addOnSuccessListener { instanceIdResult: String? ->
                    Appboy.getInstance(this@VelnemexApplication)
                        .registerAppboyPushMessages(instanceIdResult)
                }
            } catch (e: java.lang.Exception) {
                Log.e(
                    "VelnemexApplication",
                    "Exception while registering Firebase token with Braze.",
                    e
                )
            }
        }
        // The consent manager is initialized before the user id is set, and the user id call gets
        // a fresh main-thread scope.
        ApplicationManager.getInstance().consentManager.initialize(this)
        ApplicationManager.getInstance().consentManager.setVelnemexUserId(MainScope())

        // Both casts are unchecked, so a stored value of another type throws ClassCastException.
        // Auto follows the system setting.
        when ((DataStore() as ApplicationAppearanceStore).appearance.get()
                as ApplicationAppearanceStore.Appearance) {
            ApplicationAppearanceStore.Appearance.Auto -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            ApplicationAppearanceStore.Appearance.Light -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            ApplicationAppearanceStore.Appearance.Night -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        // Resolves the subscriber from Koin, so this must run after startKoin above.
        KoinJavaComponent.get<NotificationChannelSubscriber>(NotificationChannelSubscriber::class.java).subscribe(
            NotificationChannelBuilder.buildOffer(),
            NotificationChannelBuilder.buildPromotion(),
            NotificationChannelBuilder.buildTransaction()
        )
    }

    /**
     * Runs before onCreate, so resources resolve with the chosen locale from the start.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localeManager.setLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the locale after each configuration change. The returned context is discarded
        // here, so only the side effects of setLocale count.
        localeManager.setLocale(this)
    }
}
