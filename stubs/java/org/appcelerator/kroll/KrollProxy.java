/*
 * Stand-in for the Titanium SDK (org.appcelerator.kroll / org.appcelerator.titanium), the host of
 * the geofencing, parse and mat modules, for builds where it is not served. A native object seen
 * from JavaScript. No JavaScript listens here, so no event has listeners and fireEvent delivers
 * nothing; runtime messages are handled on the main thread.
 */
package org.appcelerator.kroll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class KrollProxy implements Handler.Callback {
    private Handler runtimeHandler;

    public boolean hasListeners(String event) {
        return false;
    }

    public boolean fireEvent(String event, Object data) {
        return false;
    }

    public void listenerAdded(String type, int count, KrollProxy proxy) {
    }

    public KrollObject getKrollObject() {
        return null;
    }

    public Handler getRuntimeHandler() {
        if (runtimeHandler == null) {
            runtimeHandler = new Handler(Looper.getMainLooper(), this);
        }
        return runtimeHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
