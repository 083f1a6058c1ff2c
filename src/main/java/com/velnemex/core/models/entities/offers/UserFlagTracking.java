/*
 * Gson-mapped tracking identifiers and values attached to a UserFlag, exposed only through
 * read-only getters.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

public class UserFlagTracking {
    @SerializedName("analytics_tracking_id")
    int analyticsTrackingId;

    @SerializedName("analytics_tracking_value")
    String analyticsTrackingValue;

    @SerializedName("firebase_tracking_id")
    String firebaseTrackingId;

    @SerializedName("firebase_tracking_value")
    String firebaseTrackingValue;

    public int getAnalyticsTrackingId() {
        return analyticsTrackingId;
    }

    public String getAnalyticsTrackingValue() {
        return analyticsTrackingValue;
    }

    public String getFirebaseTrackingId() {
        return firebaseTrackingId;
    }

    public String getFirebaseTrackingValue() {
        return firebaseTrackingValue;
    }
}
