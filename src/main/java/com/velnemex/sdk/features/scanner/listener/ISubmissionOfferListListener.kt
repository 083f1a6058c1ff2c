package com.velnemex.sdk.features.scanner.listener

import com.velnemex.sdk.core.model.sharedentities.ShmOffer

/**
 * Told when the user removes an offer from the list of scanned offers.
 */
interface ISubmissionOfferListListener {
    fun removeScannedOffer(offerToRemove: ShmOffer)
}
