/*
 * Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), for builds where it is
 * not served: an event token to track.
 */
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
