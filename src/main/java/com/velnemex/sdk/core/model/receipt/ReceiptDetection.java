/*
 * Mutable holder that pairs a receipt state with a similarity flag. Both start from the
 * constructor, and the setters can replace either one.
 */
package com.velnemex.sdk.core.model.receipt;

public class ReceiptDetection {
    private ReceiptState mReceiptState;
    private boolean mSimilar;

    public ReceiptDetection(ReceiptState receiptState, boolean similar) {
        this.mReceiptState = receiptState;
        this.mSimilar = similar;
    }

    public ReceiptState getReceiptState() {
        return mReceiptState;
    }

    public void setReceiptState(ReceiptState receiptState) {
        this.mReceiptState = receiptState;
    }

    public boolean isSimilar() {
        return mSimilar;
    }

    public void setSimilar(boolean similar) {
        this.mSimilar = similar;
    }
}
