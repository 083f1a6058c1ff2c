/*
 * Holds one offer row's display data; additionalDetails is nullable here, though the scan results
 * adapter requires it non-null.
 */
package com.velnemex.sdk.features.scanner.model

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmOfferDetail

internal data class OfferItemData(
    var offerIdentifier: ShmIdentifier,
    var title: String,
    var subtitle: String?,
    var imageUrl: String,
    val additionalDetails: ShmOfferDetail?
)
