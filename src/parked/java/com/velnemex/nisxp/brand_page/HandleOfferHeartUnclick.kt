/*
 * Unclips the tapped tile's offer by passing its offer id to the view model's unclipOffer.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.nisxp.node.data.CornerOfferTile

internal suspend fun BrandLandingPageViewModel.handleOfferHeartUnclick(offerTile: CornerOfferTile) {
    unclipOffer(offerId = offerTile.offerId)
}
