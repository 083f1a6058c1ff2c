/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), for builds where it is
 * not served. Only the members the app calls. Nothing is sent anywhere: events are dropped and no
 * attribution ever arrives, so getAttribution() stays null as it does before the real SDK gets one.
 */
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {
    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void setPushToken(String token, Context context) {
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }
}
