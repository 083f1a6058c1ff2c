/*
 * Coupon statuses mapped to their JSON values. UNKNOWN has no JSON key and is what
 * ShmCoupon.getCouponStatus returns for a null status.
 */
package com.velnemex.sdk.core.model.sharedentities;

import com.google.gson.annotations.SerializedName;

public enum ShmCouponStatus {

    /**
     * Order matters, because ShmCoupon parcels statuses by ordinal.
     */
    @SerializedName("user_submitted") USER_SUBMITTED,
    @SerializedName("user_abandoned") USER_ABANDONED,
    @SerializedName("admin_accepted") ADMIN_ACCEPTED,
    @SerializedName("admin_paid") ADMIN_PAID,
    @SerializedName("admin_inquired") ADMIN_INQUIRED,
    @SerializedName("admin_refused") ADMIN_REFUSED,
    @SerializedName("admin_abandoned") ADMIN_ABANDONED,
    UNKNOWN
}
