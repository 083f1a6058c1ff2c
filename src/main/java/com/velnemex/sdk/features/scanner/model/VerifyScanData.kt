/*
 * Pairs a title and its image resource id with a list of offer rows.
 */
package com.velnemex.sdk.features.scanner.model

internal data class VerifyScanData(
    var titleImageResId: Int,
    var title: String,
    var offerItemsData: List<OfferItemData>
)
