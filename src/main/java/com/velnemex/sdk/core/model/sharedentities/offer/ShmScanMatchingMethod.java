/*
 * Barcode matching modes; PREFIX also makes ShmProductSelectionScanInformation.isRemote true.
 */
package com.velnemex.sdk.core.model.sharedentities.offer;

public enum ShmScanMatchingMethod {
    EXACT, PREFIX, NONE, UNKNOWN;
}
