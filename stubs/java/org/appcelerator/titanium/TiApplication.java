/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. The Titanium host
 * application. This app is not one, so getInstance() stays null unless a TiApplication is created,
 * and no root or current activity or loaded module is known.
 */
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import org.appcelerator.kroll.KrollModule;

public class TiApplication extends Application {
    private static TiApplication instance;
    private TiProperties appProperties;

    public TiApplication() {
        instance = this;
    }

    public static TiApplication getInstance() {
        return instance;
    }

    public static Activity getAppRootOrCurrentActivity() {
        return null;
    }

    public Activity getCurrentActivity() {
        return null;
    }

    public KrollModule getModuleByName(String name) {
        return null;
    }

    public synchronized TiProperties getAppProperties() {
        if (appProperties == null) {
            appProperties = new TiProperties(this);
        }
        return appProperties;
    }
}
