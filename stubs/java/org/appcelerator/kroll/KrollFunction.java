/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. A JavaScript function
 * handed to a module.
 */
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction {
    @SuppressWarnings("rawtypes")
    void callAsync(KrollObject krollObject, HashMap args);
}
