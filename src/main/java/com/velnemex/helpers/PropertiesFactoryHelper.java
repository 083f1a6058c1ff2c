/*
 * Non-instantiable holder of shared static values and of the current date used by the permission
 * and lifecycle checks.
 */
package com.velnemex.helpers;

import java.util.Date;
import java.util.TimeZone;

public class PropertiesFactoryHelper {
    private PropertiesFactoryHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Captured once, at class load.
     */
    public static TimeZone sCurrentTimeZone = TimeZone.getDefault();
    // CACHE
    public static String sLastVersionMustCleanCache = "7.1.4";

    static public Date getCurrentDate() {
        return new Date();
    }
}
