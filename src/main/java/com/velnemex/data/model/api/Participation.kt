/*
 * Serializable counts of pending and validated coupons, read from snake_case JSON keys.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either count is zero when its key is absent.
 */
@Serializable
data class Participation(
  @SerialName("pending_coupons_count") var pendingCouponsCount: Int = 0,
  @SerialName("validated_coupons_count") var validatedCouponsCount: Int = 0,
)
