/*
 * Specializes TransientSerializer for Offer, using that type's generated serializer.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.TransientSerializer

internal class TransientOfferSerializer() : TransientSerializer<Offer>(
    Offer.serializer()
)
