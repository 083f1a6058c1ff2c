/*
 * Stand-in for the MobileAppTracker (MAT) attribution SDK (package com.mobileapptracker), for
 * builds where it is not served. It keeps what it is told and measures nothing: no session or
 * action is sent, so the response handler is never called.
 */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

public class MobileAppTracker {
    private static MobileAppTracker instance;

    private MATResponse response;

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
    }

    public void measureAction(String eventName) {
    }

    public void setAllowDuplicates(boolean allow) {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setGoogleAdvertisingId(String adId, boolean isLimitAdTrackingEnabled) {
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
