/*
 * Lists the ways a scanned value can be matched, with Gson reading the lowercase JSON strings, and
 * maps each constant one-to-one onto the SDK enum.
 */
package com.velnemex.core.models.entities.offers.submission

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.offer.ShmScanMatchingMethod

enum class ScanMatchingMethod {
  @SerializedName("exact") EXACT,
  @SerializedName("prefix") PREFIX,
  @SerializedName("none") NONE;

  fun toShmScanMatchingMethod() = when (this) {
    EXACT -> ShmScanMatchingMethod.EXACT
    PREFIX -> ShmScanMatchingMethod.PREFIX
    NONE -> ShmScanMatchingMethod.NONE
  }
}
