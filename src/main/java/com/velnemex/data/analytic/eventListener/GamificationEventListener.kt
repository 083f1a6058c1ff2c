/*
 * Turns tracking events into gamification progress and onboarding steps. logEvent first maps the
 * event to a gamification event name. When one exists, it reports it to the gamification manager
 * off the main thread and then refreshes gamification state. Separately, three event types drive
 * the onboarding helper, which receives the current activity when that activity implements
 * GamificationProgressEvent. Errors from the reporting chain are printed and sent to Crashlytics
 * rather than thrown.
 */
package com.velnemex.data.analytic.eventListener

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.model.api.GamificationOnboardingContext
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.GamificationHelper
import com.velnemex.helper.GamificationProgressEvent
import com.velnemex.ui.feature.application.SharedActivityContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

class GamificationEventListener(
    private val gamificationManager : GamificationManager,
    private val gamificationHelper: GamificationHelper,
    private val userStore : UserStoreContract
) : EventListenerContract, KoinComponent {

    override fun setUserId(userId: Long?) {
        // Nothing
    }

    override fun setUserProperty(userProperty: UserProperty) {
        // Nothing
    }

    override fun logEvent(event: TrackingEventType) {
        getEventName(event)?.let { gamificationEventName ->
            val count : Int? = (event as? TrackingEventType.Action.Submission.SubmissionSent)?.couponCount?.takeIf { it > 0 }
            manageEvent(gamificationEventName, count ?: 1)
        }

        // This is null unless the foreground activity implements GamificationProgressEvent, and in
        // that case the helper receives null.
        val velnemexClubFragment: GamificationProgressEvent? = SharedActivityContext.currentActivity as? GamificationProgressEvent
        if (event is TrackingEventType.Action.VelnemexClub.Progress) {
            gamificationHelper.manageGamificationOnBoarding(gamificationManager, userStore, GamificationOnboardingContext.NewProgression(event.progress), velnemexClubFragment)
        } else if (event is TrackingEventType.Action.VelnemexClub.ApplicationBecomeActive) {
            gamificationHelper.manageGamificationOnBoarding(gamificationManager, userStore, GamificationOnboardingContext.NewSession, velnemexClubFragment)
        } else if (event is TrackingEventType.Screen.VelnemexClub.Home) {
            gamificationHelper.manageGamificationOnBoarding(gamificationManager, userStore, GamificationOnboardingContext.OpenVelnemexClub, velnemexClubFragment)
        }
    }

    private fun manageEvent(type: String, count: Int) {
        gamificationManager.manageTrackingEvent(type, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMapCompletable { gamificationManager.refreshGamification() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(it)
            })
    }
}
