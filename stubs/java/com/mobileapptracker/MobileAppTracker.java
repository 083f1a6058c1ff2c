/*
 * Stand-in for the MobileAppTracker (MAT) attribution SDK (package com.mobileapptracker), for
 * builds where it is not served. It keeps what it is told (the advertising id; the sessions and
 * actions measured, in order, a session as "session") and sends nothing, so the response handler is
 * never called.
 */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobileAppTracker {
    private static MobileAppTracker instance;

    private MATResponse response;
    public volatile String googleAdvertisingId;
    public final List<String> measured = new ArrayList<>();

    private MobileAppTracker() {
    }

    public static synchronized MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        if (instance == null) {
            instance = new MobileAppTracker();
        }
        return instance;
    }

    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public void setMATResponse(MATResponse response) {
        this.response = response;
    }

    public void setReferralSources(Activity activity) {
    }

    public void measureSession() {
        measured.add("session");
    }

    public void measureAction(String eventName) {
        measured.add(eventName);
    }

    public void setAllowDuplicates(boolean allow) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setGoogleAdvertisingId(String adId, boolean isLimitAdTrackingEnabled) {
        googleAdvertisingId = adId;
    }

    public void setAndroidId(String androidId) {
    }

    public void setUserId(String userId) {
    }

    public void setGender(int gender) {
    }

    public void setLatitude(double latitude) {
    }

    public void setLongitude(double longitude) {
    }
}
