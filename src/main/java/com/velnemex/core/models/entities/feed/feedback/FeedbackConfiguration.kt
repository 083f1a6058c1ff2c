/*
 * Lists which feedback parts (survey, rating, review, consent) an offer supports, identified by
 * offer id and fingerprint, and carries that list between Android components as a Parcelable.
 */
package com.velnemex.core.models.entities.feed.feedback

import android.os.Parcel
import android.os.Parcelable

class FeedbackConfiguration(
    val availableParts: List<String>?,
    val offerId: Long,
    val offerFingerprint: String
) : Parcelable {

    /**
     * Each flag is true only when availableParts contains that exact key, and a null list makes
     * every flag false.
     */
    val hasSurvey: Boolean
        get() = availableParts?.contains("survey") ?: false
    val hasRating: Boolean
        get() = availableParts?.contains("rating") ?: false
    val hasReview: Boolean
        get() = availableParts?.contains("review") ?: false
    val hasConsentRequest: Boolean
        get() = availableParts?.contains("consent") ?: false

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeStringList(availableParts)
        writeLong(offerId)
        writeString(offerFingerprint)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackConfiguration> {
            // Reads fields in the same order writeToParcel writes them (list, id, fingerprint), so
            // changing one order without the other misreads the parcel.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FeedbackConfiguration(
                    availableParts = createStringArrayList(),
                    offerId = readLong(),
                    offerFingerprint = readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<FeedbackConfiguration>(size)
        }
    }
}
