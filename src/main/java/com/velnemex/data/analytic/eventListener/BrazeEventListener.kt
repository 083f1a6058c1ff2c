package com.velnemex.data.analytic.eventListener

import android.app.Application
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.BrazeDeeplinkHandler
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.InAppMessageManager

/**
 * Joins Braze to the app: sessions follow the activities, its links open through the app's deep-link
 * handler, the Braze user follows the logged-in user, and each screen shown releases the in-app
 * messages held for it.
 */
class BrazeEventListener(
    application: Application,
    private val braze: Braze,
    private val inAppMessageManager: InAppMessageManager,
    brazeDeeplinkHandler: BrazeCustomDeeplinkHandler,
) : EventListenerContract {

    init {
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(brazeDeeplinkHandler)
    }

    override fun setUserId(userId: Long?) {
        if (userId != null && braze.currentUser?.userId != userId.toString()) {
            braze.changeUser(userId.toString())
        }
    }

    override fun setUserProperty(userProperty: UserProperty) {
        // no use
    }

    override fun logEvent(event: TrackingEventType) {
        // A screen shown releases the in-app messages held for it.
        if (event is TrackingEventType.Screen) {
            getEventName(event)?.let { inAppMessageManager.requestInAppMessage(it) }
        }
    }
}
