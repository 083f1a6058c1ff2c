/*
 * Pairs the multi-scan UI mode with the scanner state. Moving to CRESCENDO through to also
 * switches the scanner to ENABLED. Other moves leave the scanner as it was, so disabling it needs
 * an explicit setScannerState call.
 */
package com.velnemex.sdk.core.model.scan;

/**
 * ~PublicAPI
 */
public class State {
    private MultiScanUiState mUiState;
    private ScannerState mScannerState;

    public State(MultiScanUiState uiState, ScannerState scannerState) {
        mUiState = uiState;
        mScannerState = scannerState;
    }

    public MultiScanUiState getUiState() {
        return mUiState;
    }

    public ScannerState getScannerState() {
        return mScannerState;
    }

    public void setScannerState(ScannerState scannerState) {
        mScannerState = scannerState;
    }

    /**
     * The scanner is enabled before the mode changes. Leaving CRESCENDO never disables it again.
     */
    public void to(MultiScanUiState uiState) {
        if (uiState == MultiScanUiState.CRESCENDO) {
            setScannerState(ScannerState.ENABLED);
        }
        mUiState = uiState;
    }
}
