/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), for builds where it is
 * not served. Returning false keeps the SDK from opening the deferred deep link itself.
 */
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
