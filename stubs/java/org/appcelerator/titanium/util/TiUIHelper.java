/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. Decodes a bitmap from
 * the host application's resources.
 */
package org.appcelerator.titanium.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.appcelerator.titanium.TiApplication;

public final class TiUIHelper {
    private TiUIHelper() {
    }

    public static Bitmap getResourceBitmap(int id) {
        TiApplication app = TiApplication.getInstance();
        return app == null ? null : BitmapFactory.decodeResource(app.getResources(), id);
    }
}
