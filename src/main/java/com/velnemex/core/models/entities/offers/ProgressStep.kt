/*
 * Progress step filled from JSON and parcelled by Parceler, holding integer from and to bounds and
 * a text value. toShmOfferRefundStep copies the three fields, in that order, into a
 * ShmOfferRefundStep.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.offer.ShmOfferRefundStep
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class ProgressStep @ParcelConstructor constructor(@field:SerializedName("from") val from: Int,
                                                       @field:SerializedName("to") val to: Int,
                                                       @field:SerializedName("value") val value: String) {
    fun toShmOfferRefundStep() = ShmOfferRefundStep(from, to, value)
}
