/*
 * Contract for building offer-list models from API data: categories for a tab, a clipped row from
 * nodes, and a carousel from items. All methods suspend.
 */
package com.velnemex.helper

import com.velnemex.data.model.api.CarouselItem
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.Tab
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Carousel
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferCategory
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowData

interface OfferController {
    suspend fun createCategoriesFor(tab: Tab, userGoal: GamificationGoal?): List<OfferCategory>

    /**
     * The result can be null, so callers must handle having no row.
     */
    suspend fun createClippedRow(clippedNodes: List<Node>): ClippedRowData?

    suspend fun createCarousel(carouselItems: List<CarouselItem>): Carousel
}
