/*
 * Chooses and opens the first real screen on launch while keeping the system splash on screen.
 * onCreate blocks drawing of the content view with a pre-draw listener, applies the stored market
 * locale, and schedules or cancels the periodic offer fetch worker by an A/B flag. Each onResume
 * fetches the market if needed, then calls start however that fetch ends. start picks onboarding
 * or the logged-in home and stores it in nextTask, and the pre-draw listener runs that task once
 * through goToNextScreen, then finishes this activity. All Rx subscriptions share
 * compositeDisposable, which onDestroy disposes.
 */
package com.velnemex.ui.feature.splashScreen.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.firebase.messaging.FirebaseMessaging
import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.BackgroundWorkerManagerContract
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.manager.LoginManager
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.analyticsUserProperty
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.service.firebase.ABTestingBoolKeys
import com.velnemex.data.service.firebase.ABTestingStorageContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.ApplicationLifeCycleHelper
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class SplashScreenActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SplashScreenActivity::class.java).apply {
                // Clearing the task and starting a new one leaves this splash as the only
                // activity, so the launch flow reruns from a clean back stack.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    //Variables
    private val compositeDisposable = CompositeDisposable()

    // Injections
    private val userStore: UserStoreContract by inject()
    private val attributionProvider: AttributionProviderContract by inject()
    private val schedulerProvider: SchedulerProviderContract by inject()
    private val marketHandler: MarketRepositoryContract by inject()
    private val trackingHelper: TrackingHelperContract by inject()
    private val consentManager: ConsentManagerContract by inject()
    private val backgroundWorkerManager: BackgroundWorkerManagerContract by inject()
    private val abTestingStorage: ABTestingStorageContract by inject()
    private val applicationHelper: ApplicationHelperContract by inject()
    private val dataStore: DataStore by inject()
    private val loginManager: LoginManager by inject()

    /**
     * Set by start to the navigation to run; while it is null the destination is unknown and the
     * pre-draw listener keeps blocking.
     */
    private var nextTask: (() -> Unit)? = null
    /**
     * Makes goToNextScreen run the navigation and call finish once, even though onPreDraw fires on
     * every frame.
     */
    private var started: Boolean = false

    // region SplashScreenActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        ApplicationLifeCycleHelper.init(application, this)
        with(findViewById<View>(android.R.id.content)) {
            val observer = viewTreeObserver
            // Hold drawing until the next screen is known, then leave
            val listener = object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (nextTask != null) {
                        goToNextScreen()
                    }
                    // Returning false cancels every frame, so the splash stays visible; once
                    // nextTask is set, the next pre-draw pass leaves the screen.
                    return false
                }
            }
            observer.addOnPreDrawListener(listener)
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        val marketItem = userStore.user.marketItem
        // UNKNOWN means no market has been stored yet, so the device locale is left as it is.
        if (marketItem != MarketItem.UNKNOWN) {
            applicationHelper.updateLocale(marketItem.locale)
        }

        // The flag defaults to false, so the worker is cancelled when no value is stored.
        val enabled = abTestingStorage.getBoolean(ABTestingBoolKeys.BACKGROUND_FETCH_ENABLED, false)
        if (enabled) {
            backgroundWorkerManager.launchPeriodicOfferFetchWorker()
        } else {
            backgroundWorkerManager.cancelPeriodicOfferFetchWorker()
        }
    }

    private fun goToNextScreen() {
        if (!started) {
            started = true
            // The non-null assertion holds because onPreDraw calls this only after checking
            // nextTask.
            nextTask!!.invoke()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Market retrieval runs on the io scheduler. doOnTerminate calls start on both completion
        // and error, and the empty onError drops the failure, so a failed fetch still leads to
        // navigation. The consent language and analytics property are updated only on completion.
        marketHandler.retrieveMarketIfNeeded()
            .doOnComplete {
                consentManager.updateSelectedLanguage(marketHandler.getMarket())
                trackingHelper.setUserProperty(marketHandler.getMarket().analyticsUserProperty)
            }
            .subscribeOn(schedulerProvider.io())
            .doOnTerminate {
                start()
            }
            .subscribeBy(onError = { })
            .addTo(compositeDisposable)
    }

    private fun start() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            trackingHelper.logEvent(TrackingEventType.System.RemoteTokenReceived(it))
        }
        // A logged-out user goes to onboarding at once, with no profile or tracking work.
        if (!dataStore.isUserLoggedIn) {
            nextTask = this::goToOnboarding
            return
        }

        // defer builds the profile request only at subscription. This chain is not joined to the
        // navigation below, so the home screen can open before the profile returns.
        Single.defer { loginManager.getUserProfile() }
            .doOnSuccess {
                consentManager.updateSelectedLanguage(it.marketItem)
                trackingHelper.apply {
                    trackingHelper.setUserId(it.id)
                    trackingHelper.setUserProperty(it.marketItem.analyticsUserProperty)
                    trackingHelper.setUserProperty(UserProperty.NetworkAttribution(attributionProvider.getNetworkName()))
                }
            }
            .subscribeBy(
                onError = {
                    if (it is RetrofitException) {
                        trackingHelper.logEvent(
                            TrackingEventType.Action.Crashlytics.LogException(
                                it,
                                "Update profile has failed"
                            )
                        )
                    } else {
                        // Only RetrofitException failures are logged; any other error is rethrown
                        // from onError.
                        throw it
                    }
                }
            ).addTo(compositeDisposable)


        // Tracking ids come from the cached user on the io scheduler, and the result is observed
        // on the ui scheduler.
        Completable.fromAction {
            val user = userStore.user
            trackingHelper.apply {
                setUserId(user.id)
                setUserProperty(user.marketItem.analyticsUserProperty)
            }
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doAfterTerminate {
                // doAfterTerminate runs after both success and error, so a tracking failure,
                // logged below, still sends the user to the logged home.
                nextTask = this::goToLoggedHome
            }
            .subscribeBy(
                onError = {
                    trackingHelper.logEvent(
                        TrackingEventType.Action.Crashlytics.LogException(
                            it,
                            "Splashscreen start"
                        )
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    private fun goToLoggedHome() {
        val navigationIntent = AdvancedNavigationActivity.newIntent(this)
        // The deep link from the launch intent is copied onto the navigation intent so it is
        // carried past the splash.
        DeepLinkHelper.copyDeepLink(intent, navigationIntent)
        startActivity(navigationIntent)
    }

    private fun goToOnboarding() {
        val onboardingIntent = StartHomeActivity.newIntent(this)
        // Only the launch intent's data URI is forwarded here, unlike the DeepLinkHelper copy used
        // for logged-in users.
        onboardingIntent.data = intent.data
        startActivity(onboardingIntent)
    }

    override fun onDestroy() {
        // Disposing stops any pending market, profile and tracking subscriptions, so their
        // callbacks do not run after the activity is destroyed.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }
    // endregion
}
