/*
 * Serializable refund step with integers from and to and a string value, which
 * toShmOfferRefundStep copies positionally into a new ShmOfferRefundStep.
 */
package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.sharedentities.offer.ShmOfferRefundStep
import kotlinx.serialization.Serializable

@Serializable
class OfferRefundStep (val from: Int, val to: Int, val value: String) {

    fun toShmOfferRefundStep(): ShmOfferRefundStep {
        return ShmOfferRefundStep (
            from,
            to,
            value
        )
    }
}
