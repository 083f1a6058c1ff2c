/*
 * Closed set of offer-card payload kinds, whose one case ClippedOffer wraps a
 * LargeOfferCardUIItem.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.datasource

import com.velnemex.sparrow.views.largeOffer.LargeOfferCardUIItem

sealed interface OfferCardPayload {
    data class ClippedOffer(val uiItem: LargeOfferCardUIItem) : OfferCardPayload
}
