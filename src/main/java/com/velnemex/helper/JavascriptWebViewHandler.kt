/*
 * Receives calls from web page JavaScript and turns them into app actions. Deeplinks and events go
 * first to the optional externalHandler. Events it does not consume fall back to built-in
 * handling: finishing the current activity on back, opening the share screen, or copying a
 * referral code. The built-in handling acts on whatever SharedActivityContext reports as the
 * current activity.
 */
package com.velnemex.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Share
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.extension.jsonConverter
import com.velnemex.extension.toast
import com.velnemex.ui.feature.application.SharedActivityContext
import com.velnemex.ui.feature.share.view.ShareActivity

/**
 * Define javascript actions available from web views.
 */
class JavascriptWebViewHandler(
    private val trackingHelper: TrackingHelperContract
) {
    /**
     * handleEvent returning true marks the event as consumed, so fireEvent skips its own handling.
     * The Boolean from handleDeeplink is ignored here.
     */
    interface ExternalHandler {
        fun handleEvent(eventName: String, args: String): Boolean
        fun handleDeeplink(deeplink: Deeplink): Boolean
    }

    /**
     * While this is null, openDeeplink does nothing and both fireEvent overloads return early, so
     * even the built-in back, share and copy actions need an attached handler that returns false.
     */
    var externalHandler: ExternalHandler? = null

    companion object {
        private val TAG = JavascriptWebViewHandler::class.java.simpleName

        /**
         * Event names are matched by exact string equality.
         */
        private const val BACK_KEY = "webview:back"
        private const val SHARE_KEY = "share"
        private const val COPY_KEY = "copy"
    }

    /**
     * Open deepLink.
     * @param deeplink deeplink url as String.
     * @param payload optional payload attached to the deeplink.
     */
    @JavascriptInterface
    fun openDeeplink(deeplink: String, payload: String?) {
        // With the safe call, the URL is only parsed into a Deeplink when a handler is attached.
        externalHandler?.handleDeeplink(
            DeepLinkHelper.deepLinkFromUrl(deeplink, payload)
        )
    }

    /**
     * Fire event.
     * @param eventName event to fire.
     */
    @JavascriptInterface
    fun fireEvent(eventName: String) {
        Log.d(TAG, "fireEvent: $eventName")

        // Without a handler, even the back event is dropped.
        val handler = externalHandler ?: return
        if (handler.handleEvent(eventName, "")) { return }

        if (eventName == BACK_KEY) {
            // This is a no-op when no activity is current.
            SharedActivityContext.currentActivity?.finish()
        }
    }

    /**
     * Fire event.
     * @param eventName event to fire.
     * @param args String representation of an object to pass through the event.
     */
    @JavascriptInterface
    fun fireEvent(eventName: String, args: String) {
        Log.d(TAG, "fireEvent: $eventName $args")

        val handler = externalHandler ?: return
        if (handler.handleEvent(eventName, args)) { return }

        if (eventName == SHARE_KEY) {
            // The referral share click is tracked before the activity and JSON checks, so it is
            // logged even if nothing opens.
            trackingHelper.logEvent(TrackingEventType.Action.Referral.ClickOnShareReferralCode)
            SharedActivityContext.currentActivity?.let {
                // If args cannot be converted to Share, the result is null and no screen is
                // started.
                jsonConverter.fromJson(args, Share::class)?.let { shareContent ->
                    ActivityHelper.startActivityWithAnimation(
                        it,
                        ShareActivity.newIntent(it, shareContent),
                        R.anim.slide_in_bottom,
                        0
                    )
                }
            }

        } else if (eventName == COPY_KEY) {
            // The raw args string is copied as plain text, and the toast confirms it. The current
            // activity is looked up separately for the clipboard and for the toast.
            val clip = ClipData.newPlainText("Referral code", args)
            (SharedActivityContext.currentActivity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(clip)
            SharedActivityContext.currentActivity?.toast(R.string.referral_code_copied_label, false)
        }
    }
}
