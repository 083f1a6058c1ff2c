/*
 * Carries a list of integer coupon ids that Gson writes under the coupon_ids JSON key.
 */
package com.velnemex.sdk.core.model.submission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AbandonSubmission {
    @SerializedName("coupon_ids")
    List<Integer> mCouponIds;

    public AbandonSubmission(List<Integer> couponIds) {
        mCouponIds = couponIds;
    }
}
