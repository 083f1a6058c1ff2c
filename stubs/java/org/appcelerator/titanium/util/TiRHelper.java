/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. Looks up the host
 * application's resources by "type.name".
 */
package org.appcelerator.titanium.util;

import org.appcelerator.titanium.TiApplication;

public final class TiRHelper {
    private TiRHelper() {
    }

    public static class ResourceNotFoundException extends Exception {
        public ResourceNotFoundException(String path) {
            super("Resource not found: " + path);
        }
    }

    public static int getApplicationResource(String path) throws ResourceNotFoundException {
        TiApplication app = TiApplication.getInstance();
        int dot = path.indexOf('.');
        if (app == null || dot < 0) {
            throw new ResourceNotFoundException(path);
        }
        int id = app.getResources().getIdentifier(path.substring(dot + 1), path.substring(0, dot), app.getPackageName());
        if (id == 0) {
            throw new ResourceNotFoundException(path);
        }
        return id;
    }
}
