/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. A map of values passed
 * to JavaScript.
 */
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object> {
    public void putCodeAndMessage(int code, String message) {
        put("success", code == 0);
        put("code", code);
        if (message != null) {
            put("error", message);
        }
    }
}
