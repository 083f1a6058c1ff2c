/*
 * Returns the JVM default time zone, which follows the device setting unless it is changed at
 * runtime.
 */
package com.velnemex.sdk.helpers;

import java.util.TimeZone;

public class PropertiesFactoryHelper {

    private PropertiesFactoryHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static TimeZone getCurrentTimeZone() {
        return TimeZone.getDefault();
    }
}
