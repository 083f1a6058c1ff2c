/*
 * Sends analytics to Flurry through AnalyticInterface. The constructor configures and starts the
 * Flurry agent with a listener. Events that arrive before the session starts go into
 * mQueuedEvents. When the listener sees the session start, it sets mHasSessionStarted and replays
 * the queue in arrival order. Only screen events are forwarded, and user properties are ignored.
 */
package com.velnemex.helpers.analytics

import android.content.Context
import android.util.Pair
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryAgentListener
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.analytic.trackingEvent.UserProperty

class FlurryHelper(context: Context) : AnalyticInterface {
    /**
     * This stays false until onSessionStarted runs, and it decides whether trackEvent logs an
     * event or queues it.
     */
    private var mHasSessionStarted: Boolean = false
    private val mQueuedEvents = ArrayList<Pair<String, Map<String, String>?>>()

    init {
        // Location reporting is turned off before the agent is built.
        FlurryAgent.setReportLocation(false)
        FlurryAgent.Builder()
                .withListener(object : FlurryAgentListener {
                    override fun onSessionStarted() {
                        // The flag is set before the loop, so each replayed trackEvent logs
                        // directly instead of adding to the list being iterated.
                        mHasSessionStarted = true
                        // Send the events queued before the session started
                        for (pair in mQueuedEvents) {
                            trackEvent(pair.first, pair.second)
                        }
                        mQueuedEvents.clear()
                    }
                })
                .build(context, "FLURRY_API_KEY")
    }

    override fun setUserId(userId: Long?) {
        // A null id leaves any user id already set in Flurry unchanged.
        if (userId != null) {
            FlurryAgent.setUserId(userId.toString())
        }
    }

    override fun setUserProperty(userProperty: UserProperty) {
        // User properties are not sent to Flurry
    }

    override fun logEvent(event: Event) {
        // Non-screen events are dropped, and so are screen events whose name lookup returns null.
        if (event is Event.Screen) {
            getEventName(event)?.let {
                trackEvent(it, null)
            }
        }
    }

    private fun trackEvent(event: String, params: Map<String, String>?) {
        if (mHasSessionStarted) {
            // An event without params uses the one-argument overload.
            if (params == null) {
                FlurryAgent.logEvent(event)
            } else {
                FlurryAgent.logEvent(event, params)
            }
        } else {
            mQueuedEvents.add(Pair<String, Map<String, String>?>(event, params))
        }
    }
}
