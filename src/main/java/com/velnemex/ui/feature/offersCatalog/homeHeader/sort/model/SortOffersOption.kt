/*
 * Sorts catalog tiles and offers by one of three options picked from a SortOffersOptionTypes
 * value. sortCategories flattens categories into unique tiles and passes them to sortTiles.
 * sortTiles finds each tile's offer through the offers manager, orders those offers with
 * sortOffers, then reorders the tiles to match. Tiles without a ranked offer go after all ranked
 * tiles.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model

import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.Offer
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOptionTypes.DEFAULT
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOptionTypes.EXPIRING_FIRST
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOptionTypes.NEWEST
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CornerTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferCategory
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OnboardingTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SelfPromoTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile

import org.koin.core.component.KoinComponent

sealed class SortOffersOption(
    val id: SortOffersOptionTypes,
    val offersManager: OffersManagerContract,
) : KoinComponent {

    companion object {
        /**
         * The when covers all three enum constants, so adding a constant needs a new branch here.
         */
        fun from(id: SortOffersOptionTypes, offersManager: OffersManagerContract): SortOffersOption = when (id) {
            EXPIRING_FIRST -> ExpiringFirst(offersManager)
            NEWEST -> Newest(offersManager)
            DEFAULT -> Default(offersManager)
        }
    }

    /**
     * Sort categories content tiles.
     */
    fun sortCategories(categories: List<OfferCategory>): SortResult = categories
        .flatMap { category -> category.categorySections }
        .flatMap { categorySection -> categorySection.sectionTiles }
        .distinctBy { tile -> tile.nodeId }
        .let { from(id, offersManager).sortTiles(it) }

    /**
     * Sort list of Tile.
     */
    fun sortTiles(tiles: List<Tile>): SortResult {
        val tilesToSort = mutableListOf<Tile>()
        // Holds one offer id per OfferTile or CornerTile, in tile order; a CornerTile gives only
        // its first id, and first() needs a non-empty list.
        val offersId = mutableListOf<Long>()

        // Tiles of any type not listed here add no id.
        tiles.forEach { tile ->
            val id: Long? = when (tile) {
                is OfferTile -> {
                    tilesToSort.add(tile)
                    tile.offerId
                }
                is CornerTile -> {
                    tilesToSort.add(tile)
                    tile.offersId.first()
                }
                is SelfPromoTile,
                is CashbackBoostTile,
                is OnboardingTile,
                -> {
                    tilesToSort.add(tile)
                    null
                }
                else -> null
            }

            id?.let { offersId.add(id) }
        }

        // Ids whose local offer is missing, or whose lookup throws, are dropped, so this list can
        // be shorter than offersId.
        val offers = offersId.mapNotNull {
            try {
                offersManager.getLocalOfferOrNull(it)
            } catch (e: Exception) {
                null
            }
        }

        // sortOffers always returns SortResult.Offers, so the type check below only guards the
        // empty case.
        val result = from(id, offersManager).sortOffers(offers)
        val order = mutableMapOf<Long, Int>()

        // Maps offer id to its sorted index, e.g. sorted offers with ids 7 then 3 give {7: 0, 3:
        // 1}.
        if (result is SortResult.Offers && result.offers.isNotEmpty()) {
            result.offers.forEachIndexed { index, offer ->
                order[offer.id] = index
            }
        }

        // All input tiles are kept; sortedBy is stable, so with two ranked offers every unranked
        // tile gets rank 2 and keeps its relative order at the end.
        return SortResult.OfferTiles(
            tiles.sortedBy { tileRankFromLookup(it, order) },
        )
    }

    /**
     * Sort list of Offers.
     */
    fun sortOffers(offers: List<Offer>): SortResult = when (this) {
        is ExpiringFirst -> {
            // Closed offers are removed here, so their tiles rank last in sortTiles; ascending
            // closedAt puts offers with a null date first, since compareValues orders null below
            // any value.
            val sortedOffers = offers
                .filterNot { offer -> offer.isClosed }
                .sortedWith { item1, item2 -> compare(item1, item2, reverseOrder = false) { it.lifecycle?.closedAt } }
            SortResult.Offers(sortedOffers)
        }
        is Newest -> {
            // Descending openedAt puts offers with a null date last.
            val sortedOffers = offers
                .sortedWith { item1, item2 -> compare(item1, item2, reverseOrder = true) { it.lifecycle?.openedAt } }
            SortResult.Offers(sortedOffers)
        }
        is Default -> SortResult.Offers(offers)
    }

    /**
     * Position of the tile's offer in the lookup, tiles without a known offer go last.
     */
    private fun tileRankFromLookup(tile: Tile, lookup: Map<Long, Int>): Int = when (tile) {
        is OfferTile -> lookup[tile.offerId] ?: lookup.keys.size
        is CornerTile -> lookup[tile.offersId.first()] ?: lookup.keys.size
        else -> lookup.keys.size
    }

    /**
     * Compares by the selector's key, reversed by swapping the arguments; ties fall back to
     * ascending mroRank, which is never reversed.
     */
    private fun <R : Comparable<R>> compare(
        offer1: Offer,
        offer2: Offer,
        reverseOrder: Boolean,
        selector: (Offer) -> R?,
    ): Int = when (reverseOrder) {
        false -> compareValues(selector(offer1), selector(offer2))
        true -> compareValues(selector(offer2), selector(offer1))
    }.takeIf { it != 0 }
        ?: compareValues(offer1.mroRank, offer2.mroRank)

    /**
     * Defines the default sort option.
     * No offer ordering.
     */
    class Default(offersManager: OffersManagerContract) : SortOffersOption(DEFAULT, offersManager)

    /**
     * Defines the expiring first sort option.
     * Open offers are sorted by closing date.
     */
    class ExpiringFirst(offersManager: OffersManagerContract) : SortOffersOption(EXPIRING_FIRST, offersManager)

    /**
     * Defines the newest sort option.
     * Offers are sorted by opening date, "newest" offers are at the top of the list.
     */
    class Newest(offersManager: OffersManagerContract) : SortOffersOption(NEWEST, offersManager)
}
