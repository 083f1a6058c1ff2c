package com.velnemex.sdk.core.model

import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import io.reactivex.Single

/**
 * Contract for the SDK manager; offer lookups are grouped in the nested interface below.
 */
internal interface IShmSdkManager {

    /**
     * Each lookup returns a Single, so a caller gets either one complete list or one error, never
     * partial results or a stream of updates.
     */
    interface ShmOfferManager {
        /**
         * Get all Offers which can be scanned without barcode
         *
         * @param includeClosedOffers: Whether to include closed ones
         *
         *
         * @return Single list of [ShmOffer]
         */
        fun getAllOffersWithoutBarcode(
            includeClosedOffers: Boolean
        ): Single<List<ShmOffer>>

        /**
         * Get all Offers NonEligibleToMultiSubmit which can be scanned
         *
         *
         * @return Single list of [ShmOffer]
         */
        fun getAllOffersNonEligibleToMultiSubmit(
        ): Single<List<ShmOffer>>

        /**
         * Get all offers with specified barcode.
         *
         * @param barcode        The barcode
         * @param barcodeFormat  The [BarcodeFormat]
         * @param includeClosedOffers: Whether to include closed ones
         *
         *
         * @return  Single obtaining a list of [ShmOffer].
         * In case of failure, the returned Single will throw an [Exception].
         */
        fun getOffersForBarcode(
            barcode: String,
            barcodeFormat: BarcodeFormat,
            includeClosedOffers: Boolean
        ): Single<List<ShmOffer>>
    }
}
