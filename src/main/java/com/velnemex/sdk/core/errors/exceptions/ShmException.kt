/*
 * A closed error family carrying a message, so callers can branch exhaustively on its two
 * subtypes.
 */
package com.velnemex.sdk.core.errors.exceptions

sealed class ShmException(override val message: String) : Exception(message) {

    class Basic(message: String) : ShmException(message)

    class OfferRequiresOtherSubmissionMode(message: String) : ShmException(message)
}
