/*
 * Handles the opening of a Parse push. The push's JSON payload is stored in the "parse.data" app
 * property, the app's activity is launched with the push extras, the open is recorded in Parse
 * analytics, and ParseModule is asked to deliver the payload to JavaScript.
 */
package com.velnemex.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

import org.appcelerator.titanium.TiApplication;
import org.json.JSONException;
import org.json.JSONObject;

public class Receiver extends ParsePushBroadcastReceiver
{

    
    private static final String TAG = "ParseModule Receiver";

    protected void onPushOpen(Context context, Intent intent) {
        Intent launchActivityIntent;
        Log.d(TAG, "parse onPushOpen called");
        try {
            // The payload comes from the "com.parse.Data" extra; text that isn't valid JSON throws
            // JSONException, which is only logged, so no activity starts.
            JSONObject jsonData = new JSONObject(intent.getStringExtra("com.parse.Data"));
            // An empty object such as "{}" launches nothing and stores nothing.
            if (jsonData.length() > 0) {
                // Stored before the launch so the payload survives even if ParseModule is not
                // loaded yet; a later listener or activity start then picks it up.
                TiApplication.getInstance().getAppProperties().setString("parse.data", jsonData.toString());
                launchActivityIntent = new Intent(context, this.getActivity(context, intent));
                launchActivityIntent.putExtras(intent.getExtras());
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver context, not from an activity.
                launchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchActivityIntent);
                ParseAnalytics.trackAppOpened(launchActivityIntent);
                // When the module is loaded, this fires "Parse_Callback" immediately and clears
                // the stored payload.
                ParseModule.handleReceivedMessage();
            } else {
                Log.d(TAG, "ParseModule push data is null");
            }
        }
        catch (JSONException e)
        {
            Log.d(TAG, "ParseModule onPushOpen error " + e.toString());
        }

    }

    /**
     * Uses the base receiver's choice of activity to launch.
     */
    protected Class<? extends Activity> getActivity(Context context, Intent intent) {
        return super.getActivity(context, intent);
    }
}
