/*
 * Forwards analytics events to the gamification manager. When getEventName yields a name for an
 * event, that name is sent to manageTrackingEvent with a repeat count, and a gamification refresh
 * follows. Independently of that, three event types each start gamification onboarding with their
 * own context. User id and user property calls are accepted and ignored.
 */
package com.velnemex.helpers.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.gamification.GamificationOnboardingContext
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.tracking.UserProperty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GamificationTrackingHelper : AnalyticInterface {
    override fun logEvent(event: Event) {
        getEventName(event)?.let {
            // A sent submission counts once per coupon: couponCount 3 gives 3, while null, 0 or a
            // negative count all give 1, so the count passed on is at least 1.
            val times = when (event) {
                is Event.Action.Submission.SubmissionSent -> {
                    event.couponCount?.let { if (it > 0) it else 1 } ?: 1
                }
                else -> 1
            }
            manageEvent(eventName = it, times = times)
        }
        // This check runs even when no event name was found, so onboarding can start for events
        // that are not counted.
        when (event) {
            is Event.Action.VelnemexClub.Progress -> {
                ApplicationManager.getInstance()
                    .gamificationManager
                    .manageGamificationOnboarding(GamificationOnboardingContext.NewProgression(progress = event.progress))
            }
            is Event.Action.VelnemexClub.ApplicationBecomeActive -> {
                ApplicationManager.getInstance()
                    .gamificationManager
                    .manageGamificationOnboarding(GamificationOnboardingContext.NewSession)
            }
            is Event.Screen.VelnemexClub.Home -> {
                ApplicationManager.getInstance()
                    .gamificationManager
                    .manageGamificationOnboarding(GamificationOnboardingContext.OpenVelnemexClub)
            }
            else -> {
                // nothing
            }
        }
    }

    /**
     * Neither the user id nor user properties affect gamification, so both overrides are empty.
     */
    override fun setUserId(userId: Long?) {
    }

    override fun setUserProperty(userProperty: UserProperty) {
    }

    /**
     * Tracking starts on the io scheduler. refreshGamification runs only after manageTrackingEvent
     * emits, and it runs on the io scheduler. An error from either step goes to onError, which
     * prints it and records it in Crashlytics. A successful completion does nothing.
     */
    private fun manageEvent(eventName: String, times: Int) {
        ApplicationManager.getInstance()
            .gamificationManager
            .manageTrackingEvent(eventName = eventName, count = times)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMapCompletable { ApplicationManager.getInstance().gamificationManager.refreshGamification() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(it)
                },
                onComplete = {}
            )
    }

}
