/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. Its logger, writing to
 * logcat.
 */
package org.appcelerator.kroll.common;

public final class Log {
    private Log() {
    }

    public static int d(String tag, String message) {
        return android.util.Log.d(tag, message);
    }

    public static int e(String tag, String message) {
        return android.util.Log.e(tag, message);
    }

    public static int e(String tag, String message, Throwable t) {
        return android.util.Log.e(tag, message, t);
    }
}
