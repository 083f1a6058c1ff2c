/*
 * Holds one tracking event as a domain, an event name and a free-form payload map, which Gson
 * writes under the keys domain, event and payload.
 */
package com.velnemex.core.models.entities.tracking;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TrackingEvent {

    @SerializedName("domain")
    String mDomain;

    @SerializedName("event")
    String mEvent;

    @SerializedName("payload")
    Map<String, Object> mPayload;


    public TrackingEvent(String domain, String event, Map<String, Object> payload) {
        mDomain = domain;
        mEvent = event;
        mPayload = payload;
    }
}
