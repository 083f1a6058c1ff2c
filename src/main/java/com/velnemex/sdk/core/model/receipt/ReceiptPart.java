/*
 * Lists which portion of a receipt something concerns: top, middle, bottom, full or unknown.
 */
package com.velnemex.sdk.core.model.receipt;

/**
 * ~PublicAPI
 */
public enum ReceiptPart {
    TOP, MIDDLE, BOTTOM, FULL, UNKNOWN
}
