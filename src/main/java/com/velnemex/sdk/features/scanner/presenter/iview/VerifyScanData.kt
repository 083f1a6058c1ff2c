/*
 * Closed set of states a scan-verification screen is configured with: the starting state, an
 * eligible result with its offers, an already-used offer, or an ineligible barcode.
 */
package com.velnemex.sdk.features.scanner.presenter.iview

import androidx.annotation.DrawableRes

sealed interface VerifyScanData {
    data object Initial : VerifyScanData {
        override fun toString(): String = "Initial"
    }

    data class Eligible(
        @DrawableRes
        val titleImageResId: Int,
        val title: String,
        val offerItemsData: List<OfferItemData>
    ) : VerifyScanData

    data class AlreadyUsed(val offerTitle: String) : VerifyScanData
    data class NotEligible(val barcode: String) : VerifyScanData
}
