/*
 * Five plain constants that name the capture and preview states, each with or without the gallery.
 */
package com.velnemex.sdk.core.model.receipt;

public enum ReceiptCameraState {
    NONE, CAPTURE, GALLERY_CAPTURE, PREVIEW, GALLERY_PREVIEW
}
