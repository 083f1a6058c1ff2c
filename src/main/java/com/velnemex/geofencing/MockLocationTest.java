/*
 * Registers a test location provider on the system LocationManager and feeds mock fixes through
 * it. addTestProvider must run first, because it fetches the manager and records the provider name
 * that getLocationManager, clearLocation and addNewLocation read. Before it is called, those
 * fields are null. Each fix is stamped with the current elapsed-realtime clock.
 */
package com.velnemex.geofencing;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

/**
 * Mock locations for development: a test provider on the system LocationManager, fed with the
 * locations given to addNewLocation.
 */
public class MockLocationTest {

    private LocationManager mLocationManager;
    private String mProvider;

    /**
     * Adds and enables the test provider. Returns false when the app may not mock locations.
     */
    public boolean addTestProvider(Context context, String provider, boolean requiresNetwork,
                                   boolean requiresSatellite, boolean requiresCell, boolean hasMonetaryCost,
                                   boolean supportsAltitude, boolean supportsSpeed, boolean supportsBearing,
                                   int powerRequirement, int accuracy) {
        // The manager and provider name are stored before the try block, so they stay set even
        // when registration throws and false is returned.
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mProvider = provider;
        try {
            mLocationManager.addTestProvider(provider, requiresNetwork, requiresSatellite, requiresCell,
                    hasMonetaryCost, supportsAltitude, supportsSpeed, supportsBearing, powerRequirement, accuracy);
            mLocationManager.setTestProviderEnabled(provider, true);
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public void clearLocation() {
        mLocationManager.clearTestProviderLocation(mProvider);
    }

    public void addNewLocation(double latitude, double longitude, float accuracy, double altitude,
                               float speed, float bearing, long time) {
        Location location = new Location(mProvider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setAltitude(altitude);
        location.setSpeed(speed);
        location.setBearing(bearing);
        location.setTime(time);
        // setTestProviderLocation rejects an incomplete Location, and elapsed realtime nanos is
        // one of the fields it checks, together with the time set above.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        mLocationManager.setTestProviderLocation(mProvider, location);
    }
}
