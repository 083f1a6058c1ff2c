/*
 * Takes a brand landing page result, reads the offer ids from its success data and builds corner
 * offer tiles from them through the view model's createOfferTiles.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.core.models.entities.offers.brand_landing.BrandLandingPage
import com.velnemex.core.services.Result
import com.velnemex.nisxp.node.data.CornerOfferTile

internal suspend fun BrandLandingPageViewModel.createOfferTilesFromResult(result: Result<BrandLandingPage>): List<CornerOfferTile> {
    return createOfferTiles((result as Result.Success).data.offerIds)
}
