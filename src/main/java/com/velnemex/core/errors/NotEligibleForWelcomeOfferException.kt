/*
 * Unchecked exception whose message is the ineligibility reason it was built with.
 */
package com.velnemex.core.errors

class NotEligibleForWelcomeOfferException(val ineligibilityReason: String) : RuntimeException() {
    override val message: String?
        get() = ineligibilityReason
}
