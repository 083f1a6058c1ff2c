/*
 * Logs a share-success analytics event once the user picks a target in a share chooser. A caller
 * builds the intent with newIntent, which stores a ShareTrackingEvent under a private key.
 * onReceive reads that event back, takes the chosen component from the extras, derives a ShareType
 * from it and logs the event that matches the event's screen name.
 */
package com.velnemex.ui.feature.application

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.helper.getDefaultSmsPackage
import com.velnemex.ui.feature.share.model.ShareType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShareBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val trackingHelper: TrackingHelperContract by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // If the intent has no extras, nothing is logged.
        intent.extras?.let {
            // From API 33 the typed getParcelable overload is used, and older versions fall back
            // to the deprecated untyped one.
            val trackingEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(BUNDLE_SHARE_TRACKING_EVENT, ShareTrackingEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ShareTrackingEvent>(BUNDLE_SHARE_TRACKING_EVENT)
            }
            val result = it.get("android.intent.extra.CHOSEN_COMPONENT")
            // If the chosen component is missing or is not a ComponentName, nothing is logged.
            if (result is ComponentName) {
                // The component's package and class, together with the default SMS package, decide
                // the ShareType.
                val shareType = ShareType.from(result.packageName, result.className, getDefaultSmsPackage(context))
                // A null event or any other screen name logs nothing, and CashBackBoost logs its
                // event without the share type.
                when (trackingEvent?.name) {
                    ShareTrackingEvent.TrackingScreenEventName.Offer -> trackingHelper.logEvent(
                        TrackingEventType.Action.OfferInStore.ShareOfferSuccess(shareType.trackingName)
                    )
                    ShareTrackingEvent.TrackingScreenEventName.Referral -> trackingHelper.logEvent(
                        TrackingEventType.Action.Referral.ShareSuccess(shareType.trackingName)
                    )
                    ShareTrackingEvent.TrackingScreenEventName.CashBackBoost -> trackingHelper.logEvent(
                        TrackingEventType.Action.CashBackBoost.ShareSuccess
                    )
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * newIntent writes with this key and onReceive reads with it, so both must keep using the
         * same value.
         */
        private const val BUNDLE_SHARE_TRACKING_EVENT = "shareTrackingEvent"

        fun newIntent(context: Context, shareTrackingEvent: ShareTrackingEvent) =
            Intent(context, ShareBroadcastReceiver::class.java).apply {
                putExtra(BUNDLE_SHARE_TRACKING_EVENT, shareTrackingEvent)
            }
    }
}
