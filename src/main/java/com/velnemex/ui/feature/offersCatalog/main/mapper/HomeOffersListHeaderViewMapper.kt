/*
 * Turns carousel items and saved offer nodes into the header's carousel and favorites UI items.
 * Both public methods map a list element by element, keeping its order and length, and hand the
 * same callbacks to every card. The favorites path also asks the injected tag builder for each
 * card's tags.
 */
package com.velnemex.ui.feature.offersCatalog.main.mapper

import com.velnemex.R
import com.velnemex.data.model.api.CarouselItem
import com.velnemex.data.model.api.Node
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardUIItem
import com.velnemex.sparrow.actions.tile.tinyOffer.TinyOfferCardUIItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.model.FavoritesUIItem
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract

class HomeOffersListHeaderViewMapper(private val offerTagsBuilder: OfferTagsBuilderContract) : HomeOffersListHeaderViewMapperContract {

    override fun mapCarousel(
        carouselItemsList: List<CarouselItem>,
        onTap: (Int) -> Unit
    ): MainCarouselUIItem {
        return carouselItemsList
            .map { mapCarouselItem(it, onTap) }
            .let(::MainCarouselUIItem)
    }

    override fun mapFavorites(
        clippedLocalNodesList: List<Node>,
        onTap: (Int) -> Unit,
        onDelete: (Int) -> Unit
    ): FavoritesUIItem {
        return clippedLocalNodesList
            .map { node ->
                mapTinyOfferCardUIItem(
                    node,
                    onTap,
                    onDelete,
                )
            }
            .let(::FavoritesUIItem)
    }

    private fun mapCarouselItem(
        carouselItem: CarouselItem,
        onTap: (Int) -> Unit
    ): MainCarouselCardUIItem {
        // The image URL is wrapped as a remote image, and onTap is passed through unchanged.
        return MainCarouselCardUIItem(
            carouselItem.imageUrl.run(ImageProvider::Remote),
            carouselItem.name,
            onTap
        )
    }

    /**
     * Closed nodes get the expired-offer label; open nodes get none.
     */
    private fun getEndedLabel(node: Node): StringSource? {
        return if (node.isClosed) StringSource.Res(R.string.selection_home_expired_offer) else null
    }

    private fun mapTinyOfferCardUIItem(
        node: Node,
        onTap: (Int) -> Unit,
        onDelete: (Int) -> Unit,
    ): TinyOfferCardUIItem {
        // A node without an offer still yields a card with an empty name and an empty image URL. A
        // node without an id passes -1 to the tag builder. A closed node shows the ended label and
        // also starts with its delete view visible, so both depend on isClosed.
        return TinyOfferCardUIItem(
            name = StringSource.String(node.offer?.name.orEmpty()),
            imageProvider = node.offer?.productImageUrl.orEmpty().run(ImageProvider::Remote),
            tags = offerTagsBuilder.getTagsListForMySelection(node.id ?: -1L, node.offer),
            endedLabel = getEndedLabel(node),
            onTap = onTap,
            onDelete = onDelete,
            shouldShowDeleteViewOnStart = node.isClosed
        )
    }
}
