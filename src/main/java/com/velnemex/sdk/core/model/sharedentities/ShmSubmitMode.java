/*
 * Enumerates the four submit modes; the constants carry no data or behavior.
 */
package com.velnemex.sdk.core.model.sharedentities;

public enum ShmSubmitMode {
    CAMERA, GALLERY,
    FILE_CHOOSER,
    CAMERA_FILE_CHOOSER
}
