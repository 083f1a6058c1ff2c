/*
 * Shared sentinel values for invalid int, long, float and string fields, plus the log tag, an
 * intent key and the geofence expiration value.
 */
package com.velnemex.geofencing;

/**
 * Defines module-wide constants
 */
public final class Constants {

    public static final int INVALID_INT_VALUE = -999;
    public static final long INVALID_LONG_VALUE = -999l;
    public static final float INVALID_FLOAT_VALUE = -999;
    public static final String INVALID_STRING_VALUE = "";

    public static final String TAG = "GeofencingModule";

    public static final String KEY_GEOFENCE = "com.velnemex.geofencing.KEY_GEOFENCE";

    /**
     * -1 equals Geofence.NEVER_EXPIRE in the Play Services location API.
     */
    public static final long GEOFENCE_EXPIRATION_TIME = -1;

    /**
     * Suppress default constructor for noninstantiability
     */
    private Constants() {
    }
}
