/*
 * States of the receipt-capture feedback. getColorRes picks the color resource for each state:
 * red-type error colors for angle and perspective problems, a warning color for TOO_FAR, a success
 * color for the two OK states, and transparent otherwise. durationTo gives the length of a
 * transition between two states.
 */
package com.velnemex.sdk.core.model.receipt;

import com.velnemex.sparrow.R;

public enum ReceiptState {
    DISABLED,
    NO_RECEIPT,
    WRONG_PERSPECTIVE,
    WRONG_ANGLE,
    TOO_FAR,
    RECEIPT_OK,
    RECEIPT_OK_CAPTURE,
    RECEIPT_OK_TAKEN;

    public int getColorRes() {
        switch (this) {
            case WRONG_ANGLE:
            case WRONG_PERSPECTIVE:
                return R.color.errorPrimary;
            case TOO_FAR:
                return R.color.warningPrimary;
            case RECEIPT_OK:
            case RECEIPT_OK_CAPTURE:
                return R.color.successPrimary;
            default:
                return R.color.transparent;
        }
    }

    /**
     * The checks run in order, so a move to DISABLED is always 0, even from NO_RECEIPT. Any move
     * from NO_RECEIPT is 600. RECEIPT_OK to RECEIPT_OK_CAPTURE is 1000, the reverse is 0, and
     * every other pair is 300.
     */
    public long durationTo(ReceiptState nextState) {
        if (nextState == DISABLED) {
            return 0;
        }
        if (this == NO_RECEIPT) {
            return 600;
        }
        if (this == RECEIPT_OK && nextState == RECEIPT_OK_CAPTURE) {
            return 1000;
        }
        if (this == RECEIPT_OK_CAPTURE && nextState == RECEIPT_OK) {
            return 0;
        }
        return 300;
    }
}
