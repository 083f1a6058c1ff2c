/*
 * Adds the tile's offer to favorites first, then tracks it as clipped and returns that tracking
 * call's result.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.ui.feature.node.model.CornerOfferTile

private suspend fun BrandLandingPageViewModel.addOfferToFavoriteAndTrack(offerTile: CornerOfferTile): Any? {
    addOfferToFavorite(offerTile.offerId)
    return trackOfferClipped(offerTile)
}
