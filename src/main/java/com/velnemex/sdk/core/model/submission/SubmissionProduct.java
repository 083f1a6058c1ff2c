/*
 * Describes a product by an optional id and a barcode, plus a display name. Only the id and
 * barcode go into PostSubmissionProduct, and because the name is transient, Java and Gson
 * serialization skip it.
 */
package com.velnemex.sdk.core.model.submission;

public class SubmissionProduct {
    private Long mId;
    private String mBarcode;
    private transient String mName;

    public SubmissionProduct(String barcode) {
        mBarcode = barcode;
    }

    public SubmissionProduct(Long id, String barcode, String name) {
        mId = id;
        mBarcode = barcode;
        mName = name;
    }

    // Convert SubmisionProduct to PostSubmissionProduct
    public PostSubmissionProduct toPostSubmissionProduct() {
        return new PostSubmissionProduct(mId, mBarcode);
    }
}
