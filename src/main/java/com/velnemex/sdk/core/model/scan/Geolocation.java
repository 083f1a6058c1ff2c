/*
 * A location sent as JSON under the keys latitude, longitude and accuracy. Each value is a
 * nullable Integer, and Gson leaves out null fields by default.
 */
package com.velnemex.sdk.core.model.scan;

import com.google.gson.annotations.SerializedName;

public class Geolocation {
    @SerializedName("latitude")
    Integer mLatitude;
    @SerializedName("longitude")
    Integer mLongitude;
    @SerializedName("accuracy")
    Integer mAccuracy;

    public Geolocation(Integer latitude, Integer longitude, Integer accuracy) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAccuracy = accuracy;
    }
}
