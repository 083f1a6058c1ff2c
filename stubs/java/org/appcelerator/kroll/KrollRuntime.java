/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. With no JavaScript
 * runtime, the main thread stands for the runtime thread.
 */
package org.appcelerator.kroll;

import android.os.Looper;

public final class KrollRuntime {
    private static final KrollRuntime INSTANCE = new KrollRuntime();

    private KrollRuntime() {
    }

    public static KrollRuntime getInstance() {
        return INSTANCE;
    }

    public boolean isRuntimeThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
