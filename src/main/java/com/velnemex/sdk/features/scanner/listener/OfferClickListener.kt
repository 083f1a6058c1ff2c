package com.velnemex.sdk.features.scanner.listener

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier

/**
 * Told which offer of a scan result list was tapped.
 */
interface OfferClickListener {
    fun onOfferClick(offerIdentifier: ShmIdentifier)
}
