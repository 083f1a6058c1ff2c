/*
 * Wraps a list of TrackingEvent objects under the Gson key events, so several events go out in one
 * body.
 */
package com.velnemex.core.models.entities.tracking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackingEventBody {

    @SerializedName("events")
    List<TrackingEvent> mEvents;


    public TrackingEventBody(List<TrackingEvent> events) {
        mEvents = events;
    }
}
