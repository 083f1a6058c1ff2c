/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. A module: a proxy with
 * a name that follows the activity lifecycle.
 */
package org.appcelerator.kroll;

import android.app.Activity;

public class KrollModule extends KrollProxy {
    public KrollModule() {
    }

    public KrollModule(String name) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }
}
