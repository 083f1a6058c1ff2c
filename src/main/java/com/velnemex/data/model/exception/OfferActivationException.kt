/*
 * Runtime exception that keeps the offer id and includes it in its message.
 */
package com.velnemex.data.model.exception

class OfferActivationException(val offerId: Long) : RuntimeException("OfferActivationException for offer : $offerId")
