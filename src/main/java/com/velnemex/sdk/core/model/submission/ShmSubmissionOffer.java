/*
 * Builds an offer identity from either an integer id or a string reference, plus an optional
 * clipped-at string. toSubmissionOffer turns it into a SubmissionOffer that shares the same
 * identifier object and copies the clipped-at value.
 */
package com.velnemex.sdk.core.model.submission;

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier;

public class ShmSubmissionOffer {

    private ShmIdentifier mIdentifier;

    private String mClippedAt;

    public ShmSubmissionOffer(Integer id) {
        mIdentifier = new ShmIdentifier.Id(id);
    }

    public ShmSubmissionOffer(String ref) {
        mIdentifier = new ShmIdentifier.Reference(ref);
    }

    public void setClippedAt(String clippedAt) {
        mClippedAt = clippedAt;
    }

    public SubmissionOffer toSubmissionOffer() {
        SubmissionOffer offer = new SubmissionOffer(mIdentifier);
        offer.setClippedAt(mClippedAt);
        return offer;
    }
}
