/*
 * Turns tracking calls into Crashlytics state. Custom keys are overwritten and log lines appended
 * as events arrive, so a crash report carries whatever was set last before it. Events of any other
 * kind are ignored.
 */
package com.velnemex.data.analytic.eventListener

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.appConfig.Constants
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty

/**
 * Gives Crashlytics the context of a crash: the user id, the last screen and node shown, the info
 * lines logged, and the exceptions handled along the way.
 */
class CrashlyticsEventListener(private val firebaseCrashlytics: FirebaseCrashlytics) : EventListenerContract {

    override fun setUserId(userId: Long?) {
        // A null id is sent as an empty string, replacing any id set before.
        firebaseCrashlytics.setUserId(userId?.toString() ?: "")
    }

    override fun setUserProperty(userProperty: UserProperty) {
        // no use
    }

    override fun logEvent(event: TrackingEventType) {
        when (event) {
            is TrackingEventType.Screen -> getEventName(event)?.let {
                firebaseCrashlytics.setCustomKey(Constants.Crashlytics.SCREEN_NAME, it)
            }
            is TrackingEventType.Action.OfferInStore.OfferDisplayed ->
                firebaseCrashlytics.setCustomKey(Constants.Crashlytics.NODE_ID, event.nodeId)
            is TrackingEventType.Action.OfferInStore.CornerDisplayed ->
                firebaseCrashlytics.setCustomKey(Constants.Crashlytics.NODE_ID, event.nodeId)
            is TrackingEventType.Action.Crashlytics.LogInfo ->
                firebaseCrashlytics.log("${event.className}: ${event.message}")
            is TrackingEventType.Action.Crashlytics.LogException -> {
                // The extra text is logged before the exception is recorded, so it sits among the
                // log lines sent with that report.
                event.additionalInfo?.let { firebaseCrashlytics.log(it) }
                firebaseCrashlytics.recordException(event.throwable)
            }
            is TrackingEventType.Error -> firebaseCrashlytics.recordException(event.throwable)
            else -> Unit
        }
    }
}
