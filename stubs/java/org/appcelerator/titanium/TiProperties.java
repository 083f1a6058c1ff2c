/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. App properties, kept
 * in shared preferences.
 */
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

public class TiProperties {
    private final SharedPreferences preferences;

    public TiProperties(Context context) {
        preferences = context.getSharedPreferences("titanium", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
