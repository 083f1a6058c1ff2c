/*
 * Tells whether the scanner is on or off. It is held by State next to the UI mode.
 */
package com.velnemex.sdk.core.model.scan;

public enum ScannerState {
    ENABLED,
    DISABLED
}
