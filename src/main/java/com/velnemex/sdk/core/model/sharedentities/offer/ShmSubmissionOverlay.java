/*
 * Submission overlay kinds: receipt, scene, none or unknown.
 */
package com.velnemex.sdk.core.model.sharedentities.offer;

public enum  ShmSubmissionOverlay {
    RECEIPT, SCENE, NONE, UNKNOWN;
}
