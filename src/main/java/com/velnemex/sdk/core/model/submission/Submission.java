/*
 * Groups coupons with a chain string, continuity references and the ids of pictures that belong to
 * the whole submission rather than to one coupon. toPostSubmission converts the coupons in list
 * order, then resolves each group picture id through the UploadStackManager into a proof, and
 * passes null for the fourth PostSubmission argument.
 */
package com.velnemex.sdk.core.model.submission;

import com.velnemex.sdk.core.managers.UploadStackManager;
import com.velnemex.sdk.core.model.receipt.PostProof;
import com.velnemex.sdk.core.model.upload.Picture;

import java.util.ArrayList;
import java.util.List;

public class Submission {
    private List<Coupon> mCoupons;
    private List<Long> mGroupPicturesIds;
    private String mChain;
    private List<String> mContinuityRefs;

    public Submission(List<Coupon> coupons, String chain, List<String> continuityRefs) {
        mCoupons = coupons;
        mChain = chain;
        mContinuityRefs = continuityRefs;
        // Starts empty and has no setter, so it can be filled only through the list that
        // getGroupPicturesIds returns.
        mGroupPicturesIds = new ArrayList<>();
    }

    public List<Coupon> getCoupons() {
        return mCoupons;
    }

    public List<Long> getGroupPicturesIds() {
        return mGroupPicturesIds;
    }

    public String getChain() {
        return mChain;
    }

    public List<String> getContinuityRefs() {
        return mContinuityRefs;
    }

    /* Internal methods */
    public PostSubmission toPostSubmission(UploadStackManager uploadStackManager) {
        // Convert Coupon list to PostCoupon list
        List<PostCoupon> postCoupons = new ArrayList<>();
        // Unlike the product list in Coupon, the coupon list is not null-checked and must be set.
        for (Coupon coupon : mCoupons) {
            postCoupons.add(coupon.toPostCoupon(uploadStackManager));
        }

        // Convert Picture list to PostProof list
        List<PostProof> postProofs = new ArrayList<>();

        for (Long id : mGroupPicturesIds) {
            Picture picture = uploadStackManager.getPicture(id);
            // The step id is cleared before conversion, so every group proof is sent without a
            // step.
            picture.setStepId(null);
            postProofs.add(picture.toPostProof());
        }
        return new PostSubmission(postCoupons, mChain, postProofs, null, mContinuityRefs);
    }
}
