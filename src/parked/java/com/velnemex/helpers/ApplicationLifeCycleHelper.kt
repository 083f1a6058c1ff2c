/*
 * A singleton, registered once through init, that receives the activity lifecycle and memory
 * callbacks of the whole application. It keeps SharedActivityContext pointing at the latest
 * created or resumed AppCompatActivity. It pairs Adjust resume and pause and Braze session open
 * and close with start and stop, and registers Braze in-app messages only while an activity is
 * resumed; SplashScreenActivity is left out of every Braze call. A background flag is set when
 * onTrimMemory reports the UI hidden and cleared on the next resume. That resume triggers the
 * foreground work: saving the session date, saving the install, fetching cashback metadata,
 * setting a Braze location attribute and refreshing A/B tests.
 */
package com.velnemex.helpers

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.adjust.sdk.Adjust
import com.appboy.Appboy
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.velnemex.SharedActivityContext
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.LocaleManager
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.MarketItem
import com.velnemex.core.models.validation.PermissionStatus
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.start.activities.SplashScreenActivity
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.IShmSdkManager
import com.velnemex.sdk.core.model.sharedentities.ShmEnvironment

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so the only instance is the one created in init.
 */
class ApplicationLifeCycleHelper private constructor() :
        Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2 {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AppCompatActivity) {
            // The activity is also stored on creation, so currentActivity is available before the
            // first resume.
            SharedActivityContext.currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is AppCompatActivity) {
            // Adjust resumes for the splash screen too. Only the Braze session skips it.
            Adjust.onResume()
            if (activity !is SplashScreenActivity) {
                Appboy.getInstance(activity).openSession(activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity) {
            SharedActivityContext.currentActivity = activity
            // The flag starts true, so the very first resume also counts as entering the
            // foreground.
            if (applicationInBackground) {
                applicationInBackground = false
                applicationEnterForeground(activity)
                // Entering in application event
                TrackingHelper.logEvent(Event.Action.VelnemexClub.ApplicationBecomeActive)
            }
            if (activity !is SplashScreenActivity) BrazeInAppMessageManager.getInstance().registerInAppMessageManager(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        clearCurrentActivity(activity)
        if (activity is AppCompatActivity && activity !is SplashScreenActivity) {
            BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is AppCompatActivity) {
            Adjust.onPause()
            if (activity !is SplashScreenActivity) Appboy.getInstance(activity).closeSession(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        clearCurrentActivity(activity)
    }

    private fun clearCurrentActivity(activity: Activity) {
        // The field is cleared only when the given activity is still the current one, so an
        // activity created or resumed in the meantime is not wiped.
        if (activity == SharedActivityContext.currentActivity) SharedActivityContext.currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        // called when configuration is changing (orientation, language, ...)
    }

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has gone out of view. The next
        // resume then runs the foreground work again.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) applicationInBackground = true
    }

    private fun applicationEnterForeground(activity: Activity) {
        // Set last session date
        ApplicationStore.getInstance().dataStore.lastSessionDate.set(Optional(PropertiesFactoryHelper.getCurrentDate()))
        // saveInstall runs first. Only after it completes, and only for a logged-in user, is the
        // cashback metadata fetched. An error from either step reaches the error callback below
        // and is only printed.
        ApplicationManager.getInstance().installManager.saveInstall()
                .flatMapCompletable { if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
                    ApplicationManager.getInstance().userManager.onlineCashbackMetaData
                            .doOnSuccess {
                                Log.d("pandaLog", it.toString())
                            }
                            .doOnError { it.printStackTrace() }
                            .ignoreElement()
                } else Completable.complete()}
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Do nothing
                    },
                    {
                        it.printStackTrace()
                    }
                )

        val brazeInstance = Appboy.getInstance(activity)

        // The location permission is checked only when Braze has a current user. The
        // FragmentActivity cast holds because the only caller passes an AppCompatActivity.
        var appLocationPermissionStatus: PermissionStatus
        brazeInstance.currentUser?.let {
            appLocationPermissionStatus = PermissionsHelper.checkLocationPermission(activity as FragmentActivity)
            it.setCustomUserAttribute("location_permission_status", appLocationPermissionStatus == PermissionStatus.GRANTED)
        }

        ApplicationManager.getInstance().abTestingManager.refresh()
    }

    companion object {
        /**
         * Holds the single registered instance. Once it is non-null, init does nothing.
         */
        private var mApplicationLifecycleHelper: ApplicationLifeCycleHelper? = null

        /**
         * Shared by all callbacks. It is true until the first resume and is set again by
         * onTrimMemory.
         */
        private var applicationInBackground = true

        @JvmStatic
        fun init(application: Application, activity: Activity) {
            if (mApplicationLifecycleHelper == null) {
                // This locale-adjusted context is the one handed to the SDK below.
                val context = LocaleManager().setLocale(activity.applicationContext)

                CleanerHelper().cleanAppIfNecessary()
                mApplicationLifecycleHelper = ApplicationLifeCycleHelper()
                application.registerActivityLifecycleCallbacks(mApplicationLifecycleHelper)
                application.registerComponentCallbacks(mApplicationLifecycleHelper)
                TrackingHelper.init(application)

                val market: MarketItem = ApplicationManager.getInstance().logInManager.market
                VelnemexSdk.init(context, market.apiKey, market.languageKey)
                // valueOf throws IllegalArgumentException if ShmEnvironment has no RELEASE
                // constant.
                VelnemexSdk.getInstance().setEnvironment(ShmEnvironment.valueOf("RELEASE"))
                VelnemexSdk.getInstance().setStandaloneMode(true)
                // The cast throws ClassCastException if offersManager does not implement
                // ShmOfferManager.
                VelnemexSdk.getInstance().setBarcodeManager(ApplicationManager.getInstance().offersManager as IShmSdkManager.ShmOfferManager)
                VelnemexSdk.getInstance().setEventListener(TrackingHelper.sdkEventListener)
                ApplicationHelper.changeToRequiredLocale()
            }
        }
    }
}
