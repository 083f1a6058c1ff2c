/*
 * Carries a from-to integer range with a text value, parcelable and serializable, and converts it
 * into the SDK refund step.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import com.velnemex.sdk.core.model.sharedentities.offer.ShmOfferRefundStep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProgressStep(
    val from: Int,
    val to: Int,
    val value: String
) : Parcelable {

    /**
     * Builds a new SDK object on each call, without checking that from is at most to.
     */
    fun toShmOfferRefundStep(): ShmOfferRefundStep {
        return ShmOfferRefundStep(from, to, value)
    }
}
