/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android), for builds where it is not served:
 * thrown when a call needs the SDK to be initialized first.
 */
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi SDK is not ready. Call this method after onReady.");
    }
}
