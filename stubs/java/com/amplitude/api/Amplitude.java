/*
 * Stand-in for the Amplitude analytics SDK (com.amplitude:android-sdk), for builds where it is not
 * served: the default client.
 */
package com.amplitude.api;

public final class Amplitude {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
