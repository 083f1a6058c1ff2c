/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. Build-time logging
 * switch.
 */
package org.appcelerator.kroll.common;

public final class TiConfig {
    public static boolean LOGD = false;

    private TiConfig() {
    }
}
