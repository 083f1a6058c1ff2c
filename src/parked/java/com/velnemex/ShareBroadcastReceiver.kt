/*
 * Logs analytics when a share completes through the Android chooser. newIntent builds an explicit
 * intent to this receiver carrying a share event's name and value. onReceive reads the name back
 * and takes the chosen app's component from the extras. It maps that component to a share type and
 * logs a success event for referral or offer shares.
 */
package com.velnemex

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnemex.core.models.entities.share.ShareTrackingEvent
import com.velnemex.core.models.entities.share.ShareType
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.getAppContext
import com.velnemex.helpers.analytics.TrackingHelper

class ShareBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val BUNDLE_NAME_KEY = "name"
        private const val BUNDLE_VALUE_KEY = "value"

        /**
         * Uses the app context, so the intent can be built without an activity.
         */
        fun newIntent(shareTrackingEvent: ShareTrackingEvent): Intent {
            val intent = Intent(getAppContext(), ShareBroadcastReceiver::class.java)
            intent.putExtra(BUNDLE_NAME_KEY, shareTrackingEvent.name)
            intent.putExtra(BUNDLE_VALUE_KEY, shareTrackingEvent.value)
            return intent
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Returns without logging when the extras, the name or the chosen component is missing, or
        // when the name is empty.
        intent.extras?.let { extras ->
            extras.getString(BUNDLE_NAME_KEY)?.let { name ->
                if (name.isNotEmpty()) {
                    // The chooser adds EXTRA_CHOSEN_COMPONENT; the safe cast yields null for any
                    // other type, which skips logging.
                    val componentName = extras.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
                    componentName?.let { componentName ->
                        val shareType =
                            ShareType.from(componentName.packageName, componentName.className)
                        // Names compare case-insensitively, so "Referral" or "OFFER" match, and
                        // any other name logs nothing.
                        if (name.equals("referral", true)) {
                            TrackingHelper.logEvent(
                                Event.Action.Referral.ShareSuccess(shareType)
                            )
                        } else if (name.equals("offer", true)) {
                            TrackingHelper.logEvent(
                                Event.Action.OfferInStore.ShareOfferSuccess(shareType)
                            )
                        }
                    }
                }
            }
        }
    }
}
