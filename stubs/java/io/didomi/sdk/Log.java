/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android), for builds where it is not served:
 * its logger, which writes to logcat under the tag "Didomi".
 */
package io.didomi.sdk;

public final class Log {
    private static final String TAG = "Didomi";

    private Log() {
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
