/*
 * Removes the tile's offer from favorites by passing its offer id to the view model.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.ui.feature.node.model.CornerOfferTile

private suspend fun BrandLandingPageViewModel.removeOfferFromFavoriteForTile(offerTile: CornerOfferTile) =
    removeOfferFromFavorite(offerTile.offerId)
