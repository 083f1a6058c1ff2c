/*
 * Firebase messaging service that lets the base class handle each new push token and each received
 * message, then reports it to the tracking helper injected through Koin.
 */
package com.velnemex.data.service.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    private val trackingHelper: TrackingHelperContract by inject()

    /**
     * Called when a messaging token is issued or rotated; the token is logged as a system event.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        this.trackingHelper.logEvent(TrackingEventType.System.RemoteTokenReceived(token))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        trackingHelper.logEvent(TrackingEventType.System.RemoteMessageReceived(message))
    }
}
