/*
 * Contract for building the offers home header's carousel and favorites UI items.
 */
package com.velnemex.ui.feature.offersCatalog.main.mapper

import com.velnemex.data.model.api.CarouselItem
import com.velnemex.data.model.api.Node
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.model.FavoritesUIItem

interface HomeOffersListHeaderViewMapperContract {

    fun mapCarousel(
        carouselItemsList: List<CarouselItem>,
        onTap: (Int) -> Unit
    ): MainCarouselUIItem

    /**
     * The shown implementation maps every node it receives, so any limit on the favorites count
     * must be applied before calling.
     */
    fun mapFavorites(
        clippedLocalNodesList: List<Node>,
        onTap: (Int) -> Unit,
        onDelete: (Int) -> Unit
    ): FavoritesUIItem
}
