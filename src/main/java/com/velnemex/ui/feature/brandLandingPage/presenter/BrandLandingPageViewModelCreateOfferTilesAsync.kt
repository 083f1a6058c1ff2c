/*
 * Turns the offer ids of a loaded brand landing page into offer tiles.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.data.model.api.BrandLandingPage
import com.velnemex.data.service.remote.apiService.Result
import com.velnemex.ui.feature.node.model.CornerOfferTile

private suspend fun BrandLandingPageViewModel.createOfferTilesAsync(brandLandingPageResult: Result<BrandLandingPage>): List<CornerOfferTile> {
    // Callers must pass a Result.Success, because this cast throws otherwise; the id list itself
    // may be null.
    val offerIds: List<Int>? = (brandLandingPageResult as Result.Success).data.offerIds
    return createOfferTiles(offerIds)
}
