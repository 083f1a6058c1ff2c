/*
 * Holds a latitude, a longitude and an integer accuracy as nullable boxed values that Gson writes
 * under the latitude, longitude and accuracy keys; the constructor sets them and the getters only
 * read them.
 */
package com.velnemex.sdk.core.model.submission;

import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("latitude")
    Double mLatitude;

    @SerializedName("longitude")
    Double mLongitude;

    @SerializedName("accuracy")
    Integer mAccuracy;

    public Location(Double latitude, Double longitude, Integer accuracy) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAccuracy = accuracy;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public Integer getAccuracy() {
        return mAccuracy;
    }
}
