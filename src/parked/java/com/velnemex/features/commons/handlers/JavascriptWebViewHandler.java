/*
 * Bridge object whose @JavascriptInterface methods can be called by page scripts in a WebView.
 * Deeplink requests are handed to an optional ExternalHandler. Events go first to that handler.
 * When no handler is set, or it returns false, built-in handling runs against the current activity
 * held by SharedActivityContext. That built-in handling finishes the activity on back, opens a
 * share screen, or copies a referral code to the clipboard.
 */
package com.velnemex.features.commons.handlers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.velnemex.R;
import com.velnemex.SharedActivityContext;
import com.velnemex.core.models.entities.notifications.Deeplink;
import com.velnemex.core.models.entities.share.Share;
import com.velnemex.core.models.entities.tracking.Event;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.extensions.GsonExtensionKt;
import com.velnemex.features.commons.activities.ShareActivity;
import com.velnemex.helper.ActivityHelper;
import com.velnemex.helpers.DeepLinkHelper;
import com.velnemex.helpers.analytics.TrackingHelper;

public class JavascriptWebViewHandler {

    /**
     * Each handle method returns true when it has consumed the call, which stops the built-in
     * event handling.
     */
    public interface ExternalHandler {

        boolean handleDeeplink(Deeplink deeplink);

        boolean handleEvent(String event, String data);

    }

    private static final String TAG = "JavascriptWebViewHandler";
    private static final String SHARE_KEY = "share";
    private static final String COPY_KEY = "copy";

    /**
     * Event name the page sends to close the screen.
     */
    private static final String BACK_KEY = "webview:back";

    /**
     * Sets the external handler : fired events can be caught from it
     *
     * @param externalHandler The handler with all event fired methods
     */
    public void setExternalHandler(ExternalHandler externalHandler) {
        mExternalHandler = externalHandler;
    }

    private ExternalHandler mExternalHandler;

    /**
     * The URL and its source are parsed into a Deeplink. If no external handler is set, the call
     * is ignored.
     */
    @JavascriptInterface
    public void openDeeplink(String deeplink, String source) {
        if (mExternalHandler != null) {
            mExternalHandler.handleDeeplink(DeepLinkHelper.INSTANCE.deepLinkFromUrl(deeplink, source));
        }
    }

    @JavascriptInterface
    public void fireEvent(String eventName) {
        Log.d(TAG, "fireEvent: " + eventName);

        // The one-argument form passes an empty string as data to the external handler.
        if (mExternalHandler != null && mExternalHandler.handleEvent(eventName, "")) {
            return;
        }

        // finish activity if back key is pressed
        if (eventName.equals(BACK_KEY)) {
            // Finishes whichever activity SharedActivityContext currently reports, not necessarily
            // the one hosting the WebView.
            SharedActivityContext.INSTANCE.getCurrentActivity().finish();
        }
    }

    @JavascriptInterface
    public void fireEvent(String eventName, String data) {
        Log.d(TAG, "fireEvent: " + eventName + " " + data);

        if (mExternalHandler != null && mExternalHandler.handleEvent(eventName, data)) {
            return;
        }

        // Both built-in cases below use this activity to start a screen or to reach system
        // services.
        Activity currentActivity = SharedActivityContext.INSTANCE.getCurrentActivity();

        switch (eventName) {
            // called when user wants to share the referral code
            case SHARE_KEY:
                // The tracking event is logged before the share data is parsed.
                TrackingHelper.INSTANCE.logEvent(Event.Action.Referral.ClickOnShareReferralCode.INSTANCE);
                // For the share event, data is expected to be JSON matching Share.
                Share share = GsonExtensionKt.getDefaultGson().fromJson(data, Share.class);
                // Opens ShareActivity with the "referral" origin, sliding in from the bottom with
                // no exit animation.
                ActivityHelper.startActivityWithAnimation(currentActivity, ShareActivity.newIntent(currentActivity, share, "referral"), R.anim.slide_in_bottom, 0);

                break;
            // called when user wants to copy the referral code
            case COPY_KEY:
                ClipboardManager clipboard = (ClipboardManager) currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // For the copy event, data is the raw text placed on the clipboard.
                ClipData clip = ClipData.newPlainText("Referral code", data);
                clipboard.setPrimaryClip(clip);

                ContextExtensionKt.toast(currentActivity, R.string.referral_code_copied_label, false);
                break;
            // Event names with no built-in case are ignored.
            default:
                break;
        }
    }
}
