/*
 * Coupon highlight kinds, each bound by @SerializedName to its lowercase JSON value.
 */
package com.velnemex.sdk.core.model.sharedentities;

import com.google.gson.annotations.SerializedName;

public enum ShmCouponHighlightType {
    @SerializedName("error") ERROR,
    @SerializedName("warning") WARNING,
    @SerializedName("delayed") DELAYED;
}
