/*
 * Four constants for a scan outcome: match, no match, wrong mode and error.
 */
package com.velnemex.sdk.core.model.scan;

public enum ScanResultState {
    MATCH, NO_MATCH, WRONG_MODE, ERROR
}
