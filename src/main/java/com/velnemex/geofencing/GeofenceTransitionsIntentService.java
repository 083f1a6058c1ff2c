/*
 * Handles geofence events from Play Services on an IntentService worker thread and, for dwell
 * transitions only, decides whether to show a notification. The first triggering geofence's
 * request id is parsed as an integer and looked up in SimpleGeofenceStore, then
 * checkBeforeSendPush requires the current hour window, a push count below the maximum, and enough
 * seconds since the last push. When allowed, every stored geofence with the same offer id gets its
 * push count incremented and its last push time set, the whole list is written back as JSON, and
 * sendNotification shows a notification that opens the app with the geofence's node id and page.
 * Push times are written and parsed with the same yyyy-MM-dd HH:mm:ss pattern.
 */
package com.velnemex.geofencing;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiRHelper;
import org.appcelerator.titanium.util.TiUIHelper;

public class GeofenceTransitionsIntentService extends IntentService {

    /**
     * Null until the first notification; sendNotification reassigns it on each call.
     */
    NotificationManager notificationManager = null;

    /**
     * The same id is used by the builder and by channel creation, so both must match.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "geofence_notifications";

    public GeofenceTransitionsIntentService() {
        // Use the name of the class for the worker thread.
        super(GeofenceTransitionsIntentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        GeofencingEvent geoFenceEvent = GeofencingEvent.fromIntent(intent);

        if (geoFenceEvent.hasError()) {
            int errorCode = geoFenceEvent.getErrorCode();
            Log.e(Constants.TAG, "Location Services error: " + errorCode);
        } else {
            int transitionType = geoFenceEvent.getGeofenceTransition();
            // Enter and exit transitions fall through without any action.
            if (Geofence.GEOFENCE_TRANSITION_DWELL == transitionType ) {
                List<Geofence> triggeringGeofences = geoFenceEvent.getTriggeringGeofences();
                ArrayList triggerIds = getGeofenceTransitionDetails(this, transitionType, triggeringGeofences);

                SimpleGeofenceStore mGeofenceStorage = new SimpleGeofenceStore(this);
                // Only the first triggering geofence is used; its request id must be a numeric
                // string or parseInt throws NumberFormatException.
                int geoId = Integer.parseInt(triggerIds.get(0).toString());
                // A null result is rejected by checkBeforeSendPush, so no counters are touched.
                SimpleGeofence geo = mGeofenceStorage.getGeofence(geoId);

                if( checkBeforeSendPush( geo ) ) {
                    
                    // The full stored list is loaded so that every geofence sharing the offer is
                    // updated, not just the one that fired.
                    List<SimpleGeofence> listGeo = mGeofenceStorage.getListGeofences();
                    
                    // One timestamp is shared by all updated entries, so they pass the period
                    // check together later.
                    String now = getCurrentTimeStamp();
                    String paramOfferId = geo.getOfferId();
                    for ( SimpleGeofence geoTemp: listGeo ) {
                        if(geoTemp.getOfferId().equals(paramOfferId)) {
                            int nbPush = geoTemp.getNumberPush();
                            geoTemp.setNumberPush(nbPush + 1);
                            geoTemp.setLastPush(now);


                        }
                    }

                    Gson gson = new Gson();
                    // The TypeToken keeps the element type for Gson; the resulting JSON replaces
                    // all stored geofence data.
                    Type type = new TypeToken<List<SimpleGeofence>>(){}.getType();
                    String serializeData = gson.toJson(listGeo, type);

                    mGeofenceStorage.setGeofence(serializeData);

                    sendNotification( geo );
                }else {
                    Log.e(Constants.TAG, "Don't send notification for geofence");
                }
            }
        }

    }

    /**
     * Returns the current date and time as a string
     */
    public static  String getCurrentTimeStamp(){
        try {

            // Uses the default locale and time zone; checkLastPushTime parses with this same
            // pattern, so changing one requires changing the other.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return dateFormat.format(new Date());

        } catch (Exception e) {
            e.printStackTrace();

            // Callers receive null when formatting fails.
            return null;
        }
    }

    /**
     * Returns false for null; for example start "08:00", end "20:00" at 10:15, 2 pushes with max
     * 3, period 3600 and a last push two hours ago gives true.
     */
    private Boolean checkBeforeSendPush( SimpleGeofence geo ) {
        Boolean toReturn = false;
        if( geo != null ) {
            toReturn = isAvailableHoursForPush(geo.getStartAt(), geo.getEndAt());

            //Check number push
            if ( geo.getNumberPush() >= geo.getMax() && toReturn) {
                toReturn = false;
            }

            if ( toReturn ) {
                //Check last time
                toReturn = checkLastPushTime( geo.getLastPush(), geo.getPeriod() );
            }
        }

        return toReturn;
    }

    /**
     * A null or blank last time counts as never pushed and allows the push; an unparseable one
     * blocks it. Example: last push 10:00:00, now 10:30:00 gives 1800 seconds, which fails a
     * period of 3600.
     */
    private Boolean checkLastPushTime( String lastTime, int period ) {
        Boolean toReturn = true;

        if ( lastTime != null && lastTime.trim().length() > 0 ) {
            try {
                Date now = new Date();

                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = formatter.parse(lastTime);

                long different = now.getTime() - date.getTime();

                int timeInSecond = (int) (different / 1000);

                // Strictly greater, so exactly period seconds is still too soon.
                toReturn = (timeInSecond > period)?true:false;
            } catch (Exception e) {
                e.printStackTrace();
                toReturn = false;
            }
        } 

        return toReturn;
    }

    /**
     * Builds today's date at the given hour in the default time zone; because Calendar is lenient
     * by default, 24 rolls to midnight of the next day.
     */
    private Date getDateHour(int hour) {

        java.util.Calendar cal=java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.HOUR_OF_DAY, hour);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Only the hour before the first colon is used, so "08:30" to "17:45" becomes 08:00 to 17:00;
     * both bounds are exclusive and a non-numeric hour throws NumberFormatException.
     */
    private Boolean isAvailableHoursForPush(String startAtString, String endAtString) {
        Boolean toReturn = false;

        if ( startAtString != null && startAtString.trim().length() > 0
            &&  endAtString != null && endAtString.trim().length() > 0) {

                String[] startAtTab = startAtString.split(":");
                String[] endAtTab = endAtString.split(":");
    
                Date now = new Date();
                Date startAt = getDateHour(Integer.parseInt(startAtTab[0]));
                Date endAt = getDateHour(Integer.parseInt(endAtTab[0]));
    
                toReturn = (now.after(startAt) && now.before(endAt))?true:false;
        }

        return toReturn;
    }

    /**
     * Collects each triggering geofence's request id, in the event's order.
     */
    private ArrayList getGeofenceTransitionDetails(Context context, int geofenceTransition,
                                                   List<Geofence> triggeringGeofences) {

        ArrayList triggeringGeofencesIdsList = new ArrayList();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }

        return triggeringGeofencesIdsList;
    }

    public static String getApplicationName(Context context) {
        // Relies on the application label being a string resource.
        int stringId = context.getApplicationInfo().labelRes;
        return context.getString(stringId);
    }

    /**
     * Targets the root or current activity's class when one exists, otherwise the package's launch
     * intent, and carries the geofence's node id and page as extras.
     */
    private PendingIntent createPendingIntent (SimpleGeofence geofence) {
        Intent notificationIntent;

        if (TiApplication.getAppRootOrCurrentActivity() != null) {
            notificationIntent = new Intent(TiApplication.getInstance(), TiApplication.getAppRootOrCurrentActivity().getClass());
        } else {
            notificationIntent = TiApplication.getInstance().getPackageManager().getLaunchIntentForPackage(TiApplication.getInstance().getApplicationContext().getPackageName());
        }

        notificationIntent.putExtra("nodeId", geofence.getNodeId());
        notificationIntent.putExtra("page", geofence.getPage());

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // Add the main Activity to the task stack as the parent.
        if (TiApplication.getAppRootOrCurrentActivity() != null)
            stackBuilder.addParentStack(TiApplication.getAppRootOrCurrentActivity().getClass());

        // Push the content Intent onto the stack.
        stackBuilder.addNextIntent(notificationIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT means each new notification overwrites the
        // extras of the previous pending intent; FLAG_IMMUTABLE is required on Android 12 and
        // later.
        return stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    /**
     * The title is the application name and the body is the geofence message, shown both collapsed
     * and as big text.
     */
    private void sendNotification(SimpleGeofence geo) {

        PendingIntent notificationPendingIntent = createPendingIntent(geo);

        TiApplication tiapp = TiApplication.getInstance();

        String title = GeofenceTransitionsIntentService.getApplicationName(tiapp.getApplicationContext());
        int iconResId = 0;

        try {
            // If the push_icon drawable is missing, the small icon stays 0.
            iconResId = TiRHelper.getApplicationResource("drawable.push_icon");
            TiUIHelper.getResourceBitmap(iconResId);
        } catch (TiRHelper.ResourceNotFoundException e) {
            Log.e(Constants.TAG, "Resources not found!");
        }

        String text = geo.getMessage();

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(iconResId)
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(text))
                        .setContentIntent(notificationPendingIntent)
                        .setContentText(text);

        notificationManager = (NotificationManager) TiApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O; recreating an existing id does not reset user
            // settings.
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Fixed id 0, so each new notification replaces the previous one.
        notificationManager.notify(0, mBuilder.build());

    }

}
