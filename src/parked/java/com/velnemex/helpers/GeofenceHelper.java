/*
 * Registers geofences with Google Play services and decides whether a geofence event may send a
 * push. startGeofencing converts the app's geofences into mGeofencesList, then either registers at
 * once or connects. onConnected removes the geofences tied to the shared PendingIntent and adds
 * the new list, but only when the current activity is a FragmentActivity with location permission
 * granted. Transitions reach GeofenceTransitionsIntentService through one PendingIntent that the
 * instance creates lazily and reuses. isPushAuthorized and its static helpers judge a geofence by
 * node state, daily hours, trigger count and cooldown.
 */
package com.velnemex.helpers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.velnemex.SharedActivityContext;
import com.velnemex.VelnemexApplication;
import com.velnemex.core.models.entities.geofencing.GeofenceTrigger;
import com.velnemex.core.models.entities.geofencing.Geofencer;
import com.velnemex.core.models.entities.geofencing.VelnemexGeofence;
import com.velnemex.core.models.validation.PermissionStatus;
import com.velnemex.core.services.geofence.GeofenceTransitionsIntentService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GeofenceHelper implements GoogleApiClient.ConnectionCallbacks {

    private final GoogleApiClient mGoogleApiClient;
    /**
     * Replaced by each startGeofencing call before any registration, and read by onConnected.
     */
    private List<Geofence> mGeofencesList;
    private PendingIntent mGeofenceRequestIntent;

    public GeofenceHelper() {
        mGoogleApiClient = new GoogleApiClient.Builder(VelnemexApplication.Companion.getAppContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Activity activity = SharedActivityContext.INSTANCE.getCurrentActivity();

        // Without a FragmentActivity or granted permission, nothing is registered and this method
        // does not retry.
        if (activity instanceof FragmentActivity
                && PermissionsHelper.checkLocationPermission((FragmentActivity) activity) == PermissionStatus.GRANTED) {
            // Removing by PendingIntent drops every geofence registered with that intent, so the
            // add below replaces the earlier set rather than growing it.
            LocationServices.GeofencingApi.removeGeofences(
                    mGoogleApiClient,
                    getGeofenceTransitionPendingIntent()
            );

            LocationServices.GeofencingApi.addGeofences(
                    mGoogleApiClient,
                    mGeofencesList,
                    getGeofenceTransitionPendingIntent()
            );
        }

    }

    @Override
    public void onConnectionSuspended(int i) { }

    /**
     * When already connected, calls onConnected directly to reuse the open connection; otherwise
     * connecting triggers the callback.
     */
    public void startGeofencing(final List<VelnemexGeofence> geofences) {
        mGeofencesList = convertToGoogleGeofenceList(geofences);
        if (mGoogleApiClient.isConnected()) {
            onConnected(null);
        } else {
            mGoogleApiClient.connect();
        }
    }


    /**
     * Null geofence or geofencer yields false; otherwise all five conditions below must hold.
     */
    public static boolean isPushAuthorized(VelnemexGeofence velnemexGeoFence) {
        if (velnemexGeoFence == null) {
            return false;
        }

        Geofencer geofencer = velnemexGeoFence.getNode().getGeofencer();

        if (geofencer == null) {
            return false;
        }

        GeofenceTrigger geofencerTrigger = velnemexGeoFence.getGeofenceTrigger();

        // The daily hours come from the geofence's own trigger, while the max and cooldown come
        // from the geofencer's trigger. Order matters: isMaxTriggerReached runs first, so a null
        // geofencer trigger stops evaluation before getCooldownDuration would be called on it.
        return velnemexGeoFence.getNode().isOpen()
                && !velnemexGeoFence.getNode().hasAtLeastOneOfferBought()
                && isAvailableHoursForPush(geofencerTrigger)
                && !isMaxTriggerReached(geofencer)
                && checkCooldownDuration(geofencer.getLatestTriggerDate(), geofencer.getGeofencerTrigger().getCooldownDuration());
    }

    private static boolean isAvailableHoursForPush(GeofenceTrigger geofencerTrigger) {

        Date wakeDate = geofencerTrigger.getWakeTime();
        Date sleepDate = geofencerTrigger.getSleepTime();
        Date currentDate = PropertiesFactoryHelper.getCurrentDate();

        Calendar calendarNow = Calendar.getInstance();
        // Only the hour and minute of each Date are read, in the default time zone; the day itself
        // is ignored.
        calendarNow.setTime(wakeDate);
        int wakeHours = calendarNow.get(Calendar.HOUR_OF_DAY);
        int wakeMinutes = calendarNow.get(Calendar.MINUTE);

        calendarNow.setTime(sleepDate);
        int sleepHours = calendarNow.get(Calendar.HOUR_OF_DAY);
        int sleepMinutes = calendarNow.get(Calendar.MINUTE);

        calendarNow.setTime(currentDate);
        int nowHours = calendarNow.get(Calendar.HOUR_OF_DAY);
        int nowMinutes = calendarNow.get(Calendar.MINUTE);

        // Allowed from the wake time inclusive to the sleep time exclusive; minutes are compared
        // only when hours match. With wake 08:30 and sleep 20:00, 08:29 gives false, 08:30 gives
        // true, 19:59 gives true and 20:00 gives false.
        return !((sleepHours == nowHours && nowMinutes >= sleepMinutes)
                || (sleepHours < nowHours) || (wakeHours > nowHours)
                || (wakeHours == nowHours && nowMinutes < wakeMinutes));
    }

    private static boolean checkCooldownDuration(final Date latestTriggerDate, final int cooldownDuration) {
        // A geofencer that has never triggered always passes the cooldown.
        if (latestTriggerDate == null) {
            return true;
        }
        final Date nowDate = PropertiesFactoryHelper.getCurrentDate();
        // Elapsed whole seconds; a trigger 90,000 ms ago gives 90, which passes a cooldown of 60,
        // while an elapsed time equal to the cooldown does not.
        final long diff = (nowDate.getTime() - latestTriggerDate.getTime()) / 1000;
        return diff > cooldownDuration;
    }

    private static boolean isMaxTriggerReached(final Geofencer geofencer) {
        // A missing counter or trigger configuration counts as reached, which blocks the push; a
        // counter of 3 with a max of 3 is also reached.
        return geofencer.getTriggeredCounter() == null
                || geofencer.getGeofencerTrigger() == null
                || geofencer.getTriggeredCounter() >= geofencer.getGeofencerTrigger().getMax();
    }

    private List<Geofence> convertToGoogleGeofenceList(final List<VelnemexGeofence> geofences) {
        final List<Geofence> googleGeofences = new ArrayList<>();
        for (final VelnemexGeofence velnemexGeofence : geofences) {
            googleGeofences.add(velnemexGeofence.toGeofence());
        }
        return googleGeofences;
    }

    private PendingIntent getGeofenceTransitionPendingIntent() {
        // Cached so that removeGeofences and addGeofences use the same PendingIntent across
        // connections.
        if (mGeofenceRequestIntent != null) {
            return mGeofenceRequestIntent;
        }

        int intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 on, a PendingIntent must state its mutability; it is mutable so Play
        // services can add the geofencing event extras when firing it.
        if (Build.VERSION.SDK_INT >= 31) {
            intentFlag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }

        final Context context = VelnemexApplication.Companion.getAppContext();
        Intent intent = new Intent(context, GeofenceTransitionsIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent for the
        // service and updates its extras.
        mGeofenceRequestIntent = PendingIntent.getService(
                VelnemexApplication.Companion.getAppContext(),
                0,
                intent,
                intentFlag
        );
        return mGeofenceRequestIntent;
    }

}
