/*
 * Identifies an offer by an integer id or a string reference wrapped in a ShmIdentifier, and
 * carries an optional title and clipped-at string. toPostSubmissionOffer unwraps the identifier
 * into the matching PostSubmissionOffer constructor; the title is never part of that conversion,
 * and Coupon sends the clipped-at value separately.
 */
package com.velnemex.sdk.core.model.submission;

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier;

public class SubmissionOffer {

    private ShmIdentifier mIdentifier;

    private String mTitle;

    private String mClippedAt;

    public SubmissionOffer(ShmIdentifier identifier) {
        mIdentifier = identifier;
    }

    public SubmissionOffer(Integer id) {
        mIdentifier = new ShmIdentifier.Id(id);
    }

    public SubmissionOffer(String ref) {
        mIdentifier = new ShmIdentifier.Reference(ref);
    }

    public ShmIdentifier getId() {
        return mIdentifier;
    }

    public void setClippedAt(String clippedAt) {
        mClippedAt = clippedAt;
    }

    public String getClippedAt() {
        return mClippedAt;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    // Convert SubmissionOffer to PostSubmissionOffer
    public PostSubmissionOffer toPostSubmissionOffer() {
        // Any identifier that is not an Id is cast to Reference, and its string ref is sent
        // instead.
        if (mIdentifier instanceof ShmIdentifier.Id) {
            return new PostSubmissionOffer(((ShmIdentifier.Id) mIdentifier).getId());
        } else {
            return new PostSubmissionOffer(((ShmIdentifier.Reference) mIdentifier).getRef());
        }
    }
}
