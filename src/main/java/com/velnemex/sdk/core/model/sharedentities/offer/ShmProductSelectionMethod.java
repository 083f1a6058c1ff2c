/*
 * Ways of selecting products; getMethod returns UNKNOWN when none was set.
 */
package com.velnemex.sdk.core.model.sharedentities.offer;

public enum ShmProductSelectionMethod {
    SCAN, LIST, NONE, UNKNOWN;
}
