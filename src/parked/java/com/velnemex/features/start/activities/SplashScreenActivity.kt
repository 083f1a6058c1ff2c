/*
 * Shows the system splash and decides whether to open the logged-in home screen or onboarding.
 * onCreate installs a pre-draw listener that keeps the content from being drawn. onResume fetches
 * the market on the io scheduler, and when that ends, start() sets nextTask. On a later drawing
 * pass the listener calls goToNextScreen, which runs nextTask once and finishes. The nextTask and
 * started fields are shared between the Rx callbacks and the listener, and onDestroy disposes the
 * tracked subscriptions.
 */
package com.velnemex.features.start.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.managers.ABTestingKeys
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.IABTestingManager
import com.velnemex.core.managers.IBackgroundWorkerManager
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.UserProperty
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.helpers.ApplicationHelper
import com.velnemex.helpers.ApplicationLifeCycleHelper
import com.velnemex.helpers.ILocationHelper
import com.velnemex.nisxp.main.AdvancedNavigationActivity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

class SplashScreenActivity : AppCompatActivity() {

    /**
     * Points to goToLoggedHome or goToOnboarding once start() has chosen a route. While it is
     * null, the pre-draw listener launches nothing.
     */
    private var nextTask: (() -> Unit)? = null
    /**
     * Guards goToNextScreen so the next screen is launched and the splash finished only once, even
     * though the listener runs on many drawing passes.
     */
    private var started = false

    private val compositeDisposable = CompositeDisposable()

    private val userStore: IUserStore by inject()
    private val schedulersProvider: ISchedulerProvider by inject()
    private val marketHandler: IMarketHandler by inject()
    private val trackingHelper: AnalyticInterface by inject()
    private val backgroundWorkerManager: IBackgroundWorkerManager by inject()
    private val abTestingManager: IABTestingManager by inject()
    private val locationHelper: ILocationHelper by inject()
    private val exceptionLogger: IExceptionLogger by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        ApplicationLifeCycleHelper.init(this.application, this)

        // Holds drawing back until the next screen has been decided
        findViewById<View>(android.R.id.content).viewTreeObserver.addOnPreDrawListener {
            nextTask?.let {
                goToNextScreen()
            }
            // Returning false cancels every drawing pass, so the content is never drawn while the
            // splash is shown.
            false
        }

        // Lets the layout extend past the screen edges. Together with the transparent navigation
        // bar, the window draws edge to edge.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        val localeItem = userStore.userInfo.marketItem
        // Uses an identity check, so the stored locale is applied only when the market is not the
        // UNKNOWN instance.
        if (localeItem !== MarketItem.UNKNOWN) {
            ApplicationHelper.updateLocale(localeItem.locale)
        }
        // The flag defaults to false, so when no value is known the offer fetch worker is
        // cancelled rather than launched.
        if (abTestingManager.getBoolean(ABTestingKeys.BACKGROUND_FETCH_ENABLED, false)) {
            backgroundWorkerManager.launchOfferFetchWorker()
        } else {
            backgroundWorkerManager.cancelOfferFetchWorker()
        }
    }

    private fun goToNextScreen() {
        if (!started) {
            started = true
            // The !! relies on the only caller being the listener's nextTask?.let block.
            nextTask!!.invoke()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // doOnTerminate runs after success and after error, so start() is reached even when market
        // retrieval fails. It runs on the thread that ended the retrieval, not on the ui thread.
        marketHandler.retrieveMarketIfNeeded()
            .subscribeOn(schedulersProvider.io())
            .doOnTerminate {
                trackingHelper.setUserProperty(UserProperty.Market(marketHandler.getMarket()))
                start()
            }
            .subscribeBy()
            .addTo(compositeDisposable)
    }

    private fun start() {
        val applicationStore = ApplicationStore.getInstance()

        if (applicationStore.dataStore.isUserLoggedIn) {
            // This profile refresh runs apart from the flow below and is not tracked by
            // compositeDisposable. A RetrofitException is only logged and any other error is
            // rethrown, and nextTask does not wait for it.
            Single.defer { ApplicationManager.getInstance().logInManager.getUserProfile(userStore.accessToken) }
                .subscribeBy(
                    onError = {
                        if (it is RetrofitException) {
                            exceptionLogger.logException(it, "Update profile has failed")
                        } else {
                            throw it
                        }
                    }
                )

            // Refreshes location and sets the tracking user id and market on the io scheduler. The
            // result is then observed on the ui scheduler.
            Completable.fromAction {
                locationHelper.refreshIfNecessary()
                val userInfo = userStore.userInfo
                trackingHelper.setUserId(userInfo.id)
                trackingHelper.setUserProperty(UserProperty.Market(userInfo.marketItem))
            }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .doAfterTerminate {
                    // doAfterTerminate picks the home route after both success and error, so a
                    // failing tracking step still leads to the logged-in home.
                    nextTask = ::goToLoggedHome
                }
                .subscribeBy(
                    onError = { exceptionLogger.logException(it, "Splashscreen start") }
                )
                .addTo(compositeDisposable)
        } else {
            // Not logged in: onboarding is chosen at once, on the thread that called start().
            nextTask = ::goToOnboarding
        }
    }

    private fun goToLoggedHome() {
        val intent = AdvancedNavigationActivity.newIntent(this)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Forwards the launch intent's data, for example a deep link, to the home screen.
        intent.data = getIntent().data
        val extras = getIntent().extras
        // Any non-null tracking_source extra is passed on as the boolean true, not as its original
        // value.
        if (extras?.get("tracking_source") != null) {
            intent.putExtra("tracking_source", true)
        }
        startActivity(intent)
    }

    @VisibleForTesting
    internal fun goToOnboarding() {
        val intent = StartHomeActivity.newIntent(this, false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Onboarding receives the same intent data, but no extras.
        intent.data = getIntent().data
        startActivity(intent)
    }

    override fun onDestroy() {
        // Stops pending retrieval and tracking work so that nextTask is not set after the activity
        // is gone.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }

    companion object {
        fun newIntent(activity: Activity): Intent {
            val intent = Intent(activity, SplashScreenActivity::class.java)
            // CLEAR_TASK with NEW_TASK clears the existing task, so the splash starts as the root
            // of a fresh task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }
}
