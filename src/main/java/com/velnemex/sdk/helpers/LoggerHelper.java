/*
 * Sends debug messages to Logcat under a fixed tag and substitutes a placeholder for a null
 * message.
 */
package com.velnemex.sdk.helpers;

import android.util.Log;

/**
 * Debug logging under the "VelnemexSdk" tag.
 */
public class LoggerHelper {

    private static final String TAG = "VelnemexSdk";

    private LoggerHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static void log(String message) {
        if (isLoggerEnabled()) {
            Log.d(TAG, (message == null) ? "null message" : message);
        }
    }

    /**
     * This is the gate for log; as written it returns false, so nothing is logged.
     */
    public static boolean isLoggerEnabled() {
        return false;
    }
}
