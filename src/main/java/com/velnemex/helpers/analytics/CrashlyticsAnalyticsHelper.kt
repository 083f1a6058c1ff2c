/*
 * Tags Crashlytics crash reports with the user id and with custom keys set from a few events, so a
 * report shows the last screen name and offer node id recorded before it.
 */
package com.velnemex.helpers.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.analytic.trackingEvent.UserProperty

class CrashlyticsAnalyticsHelper : AnalyticInterface {
    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun setUserId(userId: Long?) {
        if (userId != null) {
            crashlytics.setUserId(userId.toString())
        } else {
            // A null id replaces the previous user's id with an empty one rather than leaving it
            // in place.
            crashlytics.setUserId("")
        }
    }

    override fun logEvent(event: Event) {
        if (event is Event.Screen) {
            val eventName = getEventName(event)
            if (eventName != null) {
                crashlytics.setCustomKey("screen_name", eventName)
            }
        } else if (event is Event.Action.OfferInStore.OfferDisplayed) {
            // Offer and corner displays share the node_id key, so each call overwrites the value
            // the other set.
            crashlytics.setCustomKey("node_id", event.nodeId)
        } else if (event is Event.Action.OfferInStore.CornerDisplayed) {
            crashlytics.setCustomKey("node_id", event.nodeId)
        }
    }

    override fun setUserProperty(userProperty: UserProperty) {
    }
}
