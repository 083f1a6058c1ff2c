/*
 * Carries the enabled feedback parts, the offer id and the offer fingerprint across Parcel
 * boundaries. The has* properties check the part list for fixed part names.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable

class FeedbackConfiguration(
  val availableParts: List<String>?,
  val offerId: Long,
  val offerFingerprint: String,
) : Parcelable {
  /**
   * A null part list makes this check, and every other has* check, return false rather than throw.
   */
  val hasSurvey: Boolean
    get() = availableParts?.contains("survey") == true

  val hasRating: Boolean
    get() = availableParts?.contains("rating") == true

  val hasReview: Boolean
    get() = availableParts?.contains("review") == true

  val hasConsentRequest: Boolean
    get() = availableParts?.contains("consent") == true

  override fun describeContents(): Int = 0

  /**
   * Fields are written in the same order that createFromParcel reads them back, so changing the
   * order on one side breaks the other.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeStringList(availableParts)
    out.writeLong(offerId)
    out.writeString(offerFingerprint)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FeedbackConfiguration> =
      object : Parcelable.Creator<FeedbackConfiguration> {
        override fun createFromParcel(parcel: Parcel): FeedbackConfiguration =
          FeedbackConfiguration(
            parcel.createStringArrayList(),
            parcel.readLong(),
            parcel.readString()!!
          )

        override fun newArray(size: Int): Array<FeedbackConfiguration?> = arrayOfNulls(size)
      }
  }
}
