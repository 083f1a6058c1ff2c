/*
 * Says whether capture shows a receipt overlay or none, read by Gson from lowercase strings and
 * mapped one-to-one onto the SDK enum.
 */
package com.velnemex.core.models.entities.offers.submission

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionOverlay

enum class SubmissionOverlay {
  @SerializedName("receipt")
  RECEIPT,

  @SerializedName("none")
  NONE;

  fun toShmSubmissionOverlay() = when (this) {
    RECEIPT -> ShmSubmissionOverlay.RECEIPT
    NONE -> ShmSubmissionOverlay.NONE
  }
}
