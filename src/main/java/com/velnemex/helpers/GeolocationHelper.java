/*
 * Provides the user's location as an RxJava Maybe. When a cached UserLocation in shared
 * preferences is still fresh, it emits that value. Otherwise it connects a Google Play services
 * client and reads the fused provider's last known location. getCurrentUserLocation stores the
 * emitter in mSubscriber and either emits the cached value or calls connect. The connection
 * callbacks then finish that stored emitter: they persist and emit a new location, or complete
 * empty when there is no location, no permission or no connection. The client is built once per
 * instance, with this object as both connection and failure listener.
 */
package com.velnemex.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.velnemex.core.stores.SharedPreferencesKeys;
import com.velnemex.data.model.api.UserLocation;
import com.velnemex.extensions.ContextExtensionKt;
import com.velnemex.extensions.GsonExtensionKt;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

public class GeolocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Written on each subscription and read by the callbacks, so a callback finishes whichever
     * emitter was stored most recently.
     */
    private MaybeEmitter<UserLocation> mSubscriber;
    private final GoogleApiClient mGoogleApiClient;

    public GeolocationHelper() {
        mGoogleApiClient = getGoogleApiClient(this, this);
    }

    public Maybe<UserLocation> getCurrentUserLocation(final boolean forceRefresh) {
        return Maybe.create(maybeEmitter -> {
            mSubscriber = maybeEmitter;
            final UserLocation preferredUserLocation = GsonExtensionKt.getDefaultGson().fromJson(DataPersistenceHelper.readString(SharedPreferencesKeys.LOCATION.getKeyName()), UserLocation.class);

            // Connects when nothing is cached, when the cached location reports it needs an
            // update, or when the caller forces a refresh; the result then arrives through
            // onConnected, onConnectionSuspended or onConnectionFailed rather than here.
            if (preferredUserLocation == null || preferredUserLocation.isUpdateNeeded() || forceRefresh) {
                mGoogleApiClient.connect();
            } else {
                mSubscriber.onSuccess(preferredUserLocation);
            }
        });
    }

    /**
     * GoogleApiClient.ConnectionCallbacks implementation
     */

    @Override
    public void onConnected(Bundle bundle) {
        Context context = ContextExtensionKt.getAppContext();

        Location location = null;
        // Either coarse or fine permission is enough; with neither granted, location stays null
        // and the Maybe completes without a value.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
        // Disconnects right after the single read, so each refresh is one connect and disconnect
        // cycle and the next refresh connects again.
        mGoogleApiClient.disconnect();

        if (location == null) {
            mSubscriber.onComplete();
        } else {
            // The timestamp is in whole seconds since the epoch, e.g. 12,345 ms becomes 12.
            final UserLocation userLocation = new UserLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getAccuracy(),
                    System.currentTimeMillis() / 1000L);

            // Saving before emitting lets the next call serve this value from the cache instead of
            // reconnecting.
            DataPersistenceHelper.writeString(SharedPreferencesKeys.LOCATION.getKeyName(), GsonExtensionKt.getDefaultGson().toJson(userLocation));
            mSubscriber.onSuccess(userLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suspension completes the Maybe empty rather than with an error, so callers see the same
        // result as "no location".
        mSubscriber.onComplete();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection also completes empty instead of signalling an error.
        mSubscriber.onComplete();
    }


    public GoogleApiClient getGoogleApiClient(final GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                              final GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new GoogleApiClient.Builder(ContextExtensionKt.getAppContext())
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(onConnectionFailedListener)
                .addApi(LocationServices.API)
                .build();
    }



}
