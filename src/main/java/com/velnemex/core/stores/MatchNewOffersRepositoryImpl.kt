/*
 * Picks nodes from the offers store that the match-new-offers feature may show, and skips offers
 * the user has already interacted with. Those offer ids are kept as strings in one
 * shared-preference set. setOfferAsInteracted adds to that set, and both queries read it back as
 * Longs. Each query runs its own content filter first, then the interaction check, then
 * eligibleToMatch.
 */
package com.velnemex.core.stores

import androidx.collection.ArraySet
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.repository.RxSharedPreferencesContract
import com.velnemex.data.service.local.database.store.OffersStore

class MatchNewOffersRepositoryImpl(
    private val offersStore: OffersStore,
    private val rxSharedPreferences: RxSharedPreferencesContract,
) : MatchNewOffersRepository {

    private val matchNewOffersInteractedOfferIds
        get() = rxSharedPreferences.getStringSet(SharedPreferencesKeys.MATCH_NEW_OFFERS_INTERACTED_OFFER_IDS.keyName)

    override fun setOfferAsInteracted(offerId: Long) {
        matchNewOffersInteractedOfferIds.apply {
            // Copies the current values into a new ArraySet, adds the id and writes the whole set
            // back, so an id added twice is stored once.
            val offerIdsInteractedWith = ArraySet(get()).apply {
                add(offerId.toString())
            }
            set(offerIdsInteractedWith)
        }
    }

    override fun getAllNodesDisplayableWithTeaser(): List<Node> {
        val nodes = offersStore.allNodes
        // Keeps nodes that have both a teaser and an offer, whatever their tile.
        return nodes
            .filter { node -> node.teaser != null && node.offer != null }
            .filter { node -> !getHasBeenInteractWith(node) }
            .filter { node -> eligibleToMatch(node) }
    }

    override fun getAllNodesDisplayableWithProductImage(): List<Node> {
        val nodes = offersStore.allNodes
        // Only OFFER tiles with a productImageUrl pass, so corner nodes never appear here.
        return nodes
            .filter { node -> node.tile == NodeTile.OFFER && node.offer != null }
            .filter { node ->
                val offer = node.offer!!
                offer.productImageUrl != null
            }
            .filter { node -> !getHasBeenInteractWith(node) }
            .filter { node -> eligibleToMatch(node) }
    }

    private fun eligibleToMatch(node: Node): Boolean {
        if (node.lifecycle == null || node.lifecycle?.displayedAt == null) {
            return false
        }

        if (!node.isOpen) {
            return false
        }

        // For a CORNER tile, the offer that is checked belongs to the first node inside the
        // corner.
        val offer = if (node.tile == NodeTile.CORNER) {
            node.corner!!.nodes!!.first().offer!!
        } else {
            node.offer!!
        }

        val offerClipping = offer.favorites
        // The offer must have favorites data, must allow being added to favorites and must not
        // already be a favorite.
        if (offerClipping == null || !offerClipping.canBeAddedToFavorites || offerClipping.isFavorite!!) {
            return false
        }

        return node.ageRestriction == null && offer.isUnlocked
    }

    /**
     * Tiles other than OFFER and CORNER return false and are never dropped. For example, with
     * stored ids {"12", "40"}, an OFFER node whose offer id is 40 returns true.
     */
    private fun getHasBeenInteractWith(node: Node): Boolean {
        return when (node.tile) {
            NodeTile.OFFER -> {
                val offerId = node.offer!!.id
                val offerIdsInteractedWith = getOfferIdsInteractedWith()
                offerIdsInteractedWith.contains(offerId)
            }

            NodeTile.CORNER -> {
                val offerId = node.corner!!.nodes!!.first().offer!!.id
                val offerIdsInteractedWith = getOfferIdsInteractedWith()
                offerIdsInteractedWith.contains(offerId)
            }

            else -> {
                false
            }
        }
    }

    private fun getOfferIdsInteractedWith(): List<Long> {
        return matchNewOffersInteractedOfferIds.get()
            .map { it.toLong() }
    }
}
