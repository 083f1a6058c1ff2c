/*
 * Tracks which AppCompatActivity is current and detects returns to the foreground, through one
 * instance that init registers for both activity lifecycle and component callbacks. A shared flag
 * starts true, is set again by onTrimMemory at TRIM_MEMORY_UI_HIDDEN, and is cleared by the next
 * resume of an AppCompatActivity. That resume then stores the session date, saves the install,
 * updates a Braze attribute, refreshes A/B storage and logs an event. Nothing is tracked until
 * init has run; later init calls do nothing.
 */
package com.velnemex.helper

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.Adjust
import com.braze.Braze
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.InstallManager
import com.velnemex.data.manager.LocaleManager
import com.velnemex.data.manager.LocationManager
import com.velnemex.data.model.api.Optional
import com.velnemex.data.service.firebase.ABTestingStorageContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.ui.feature.application.SharedActivityContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ApplicationLifeCycleHelper private constructor() : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private val abTestingStorage: ABTestingStorageContract by inject()
    private val dataStore: DataStore by inject()
    private val installManager: InstallManager by inject()
    private val context: Context by inject()

    /**
     * Called only from onActivityResumed, once per foreground entry; the install save runs on the
     * io scheduler and its errors are only printed.
     */
    private fun applicationEnterForeground(activity: Activity) {
        dataStore.lastSessionDate.set(Optional(PropertiesFactoryHelper.getCurrentDate()))
        installManager.saveInstall()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { it.printStackTrace() })

        // If Braze has no current user, the attribute update is skipped.
        Braze.getInstance(activity).currentUser?.apply { setCustomUserAttribute("location_permission_status", LocationManager.hasLocationPermission(context)) }

        abTestingStorage.refresh()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AppCompatActivity) {
            SharedActivityContext.currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is AppCompatActivity) {
            Adjust.onResume()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity) {
            SharedActivityContext.currentActivity = activity
            // Because the flag starts true, the first AppCompatActivity resumed after init counts
            // as a foreground entry.
            if (applicationInBackground) {
                applicationInBackground = false
                applicationEnterForeground(activity)
                trackingHelper.logEvent(TrackingEventType.Action.VelnemexClub.ApplicationBecomeActive)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        clearCurrentActivity(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is AppCompatActivity) {
            Adjust.onPause()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        clearCurrentActivity(activity)
    }

    /**
     * Clears the shared reference only if it still points to this activity, so an old activity
     * pausing after a new one resumed leaves the new one in place.
     */
    private fun clearCurrentActivity(activity: Activity) {
        if (activity == SharedActivityContext.currentActivity) {
            SharedActivityContext.currentActivity = null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onLowMemory() {}
    override fun onTrimMemory(level: Int) {
        // This level arrives once all of the app's UI is hidden, which marks the app as
        // backgrounded; other trim levels leave the flag unchanged.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            applicationInBackground = true
        }
    }

    companion object : KoinComponent {
        private var applicationLifecycleHelper: ApplicationLifeCycleHelper? = null

        /**
         * Shared by every instance and read only on resume, so it outlives the single registered
         * helper.
         */
        private var applicationInBackground = true

        private val trackingHelper: TrackingHelperContract by inject()
        private val cleanerHelper: CleanerHelper by inject()

        @JvmStatic
        fun init(application: Application, activity: Activity) {
            // This guard makes init idempotent: locale setup, cleanup and callback registration
            // happen only on the first call.
            if (applicationLifecycleHelper == null) {
                LocaleManager().setLocale(activity.applicationContext)
                cleanerHelper.cleanAppIfNecessary()
                applicationLifecycleHelper = ApplicationLifeCycleHelper()
                application.registerActivityLifecycleCallbacks(applicationLifecycleHelper!!)
                application.registerComponentCallbacks(applicationLifecycleHelper!!)
            }
        }
    }
}
