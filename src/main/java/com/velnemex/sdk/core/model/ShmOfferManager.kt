package com.velnemex.sdk.core.model

import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import io.reactivex.Completable
import io.reactivex.Single

/**
 * ShmOfferManager contains all methods related to offers and adding offers on profile.
 */
interface ShmOfferManager {

    /**
     * Fetch this user's offers matching a barcode.
     *
     * @param barcode A barcode.
     * @param barcodeFormat the barcode format.
     * @param includeClosedOffers if true, closed offers are included
     * @return A list of ShmOffer, matching this barcode, or an empty list.
     */
    fun getOffersForBarcode(
        barcode: String,
        barcodeFormat: BarcodeFormat,
        includeClosedOffers: Boolean
    ): Single<List<ShmOffer>>

    /**
     * Fetch this user's offers that do not have a barcode value assigned.
     *
     * @param includeClosedOffers if true, closed offers are included
     * @return A list of ShmOffer without a barcode.
     */
    fun getAllOffersWithoutBarcode(includeClosedOffers: Boolean): Single<List<ShmOffer>>

    /**
     * Fetch all of this user's offers that are not eligible to Multi-submit.
     *
     * @return A list of ShmOffer not eligible to Multi-submit.
     */
    val allOffersNonEligibleToMultiSubmit: Single<List<ShmOffer>>

    /**
     * Fetch all activated offers
     *
     * @return A list of ShmOffer, activated by the user.
     */
    val getActivatedOffers: Single<List<ShmOffer>>

    /**
     * Clips an offer for the current user.
     *
     * @param id The offer to clip
     */
    fun clipOffer(id: Int): Completable
}
