/*
 * Pairs an offer with the barcode given at construction; a null offer yields null rather than a
 * pair.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.sharedentities.ShmOffer

import kotlin.Pair

internal class OfferBarcodePairer(private val barcode: String) : (ShmOffer?) -> Pair<ShmOffer, String>? {
    override fun invoke(offer: ShmOffer?): Pair<ShmOffer, String>? {
        return offer?.let { Pair(offer, barcode) }
    }
}
