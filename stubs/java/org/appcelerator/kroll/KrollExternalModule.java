/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. The host calls
 * bootstrap() when it loads a module.
 */
package org.appcelerator.kroll;

public interface KrollExternalModule {
    void bootstrap();
}
