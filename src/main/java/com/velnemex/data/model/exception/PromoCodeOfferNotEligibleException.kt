/*
 * Exception whose message is exactly the ineligibility reason string it was given.
 */
package com.velnemex.data.model.exception

class PromoCodeOfferNotEligibleException(val ineligibilityReason: String) : Exception() {
    override val message: String
        get() = ineligibilityReason
}
