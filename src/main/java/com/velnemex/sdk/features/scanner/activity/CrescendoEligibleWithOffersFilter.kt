/*
 * Accepts a scan result only when it is eligible and has at least one matching offer.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.ScanResult

object CrescendoEligibleWithOffersFilter : (ScanResult) -> Boolean {
    override fun invoke(scanResult: ScanResult): Boolean = scanResult is ScanResult.IsEligible
            && !scanResult.matchingOffers.isEmpty()
}
