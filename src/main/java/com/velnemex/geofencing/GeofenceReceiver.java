/*
 * Broadcast receiver that only logs each intent it receives, at error level, under the module tag.
 */
package com.velnemex.geofencing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.appcelerator.kroll.common.Log;

public class GeofenceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e(Constants.TAG, "==> onReceive" + intent );
    }
}
