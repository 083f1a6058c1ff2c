/*
 * Stand-in for the Amplitude analytics SDK (com.amplitude:android-sdk), for builds where it is not
 * served. Events and user data are dropped; the session and device ids are local values, -1 and
 * null until initialize() runs, as with the real client.
 */
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

public class AmplitudeClient {
    private long sessionId = -1;
    private String deviceId;

    public AmplitudeClient initialize(Context context, String apiKey) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sessionId = System.currentTimeMillis();
        }
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        return this;
    }

    public void setUserProperties(JSONObject userProperties) {
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
