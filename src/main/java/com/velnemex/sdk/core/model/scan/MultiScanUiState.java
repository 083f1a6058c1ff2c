/*
 * UI modes of multi-scan. State.to turns the scanner on when it enters CRESCENDO.
 */
package com.velnemex.sdk.core.model.scan;

/**
 * ~PublicAPI
 */
public enum MultiScanUiState {
    INTERSTITIAL,
    NORMAL,
    CRESCENDO;
}
