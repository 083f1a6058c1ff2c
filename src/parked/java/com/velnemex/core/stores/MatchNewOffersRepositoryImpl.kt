package com.velnemex.core.stores

import androidx.collection.ArraySet
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.offers.nodes.NodeTile

class MatchNewOffersRepositoryImpl(
    private val offersStore: OffersStore,
    private val dataPersistenceStore: IDataPersistenceStore,
) : MatchNewOffersRepository {

    override fun setOfferAsInteracted(offerId: Long) {
        dataPersistenceStore.matchNewOffersInteractedOfferIds.apply {
            // Copies the stored ids into a new set so the stored set is never changed in place.
            // Adding an id already present changes nothing. Ids are stored as strings.
            val offerIdsInteractedWith = ArraySet(get()).apply {
                add(offerId.toString())
            }
            set(offerIdsInteractedWith)
        }
    }

    override fun getAllNodesDisplayableWithTeaser(): List<Node> {
        val nodes = offersStore.getAllNodes()
        // The null checks come first because the later filters dereference node.offer with !!.
        return nodes
            .filter { node -> node.teaser != null && node.offer != null }
            .filter { node -> !getHasBeenInteractWith(node) }
            .filter { node -> eligibleToMatch(node) }
    }

    override fun getAllNodesDisplayableWithProductImage(): List<Node> {
        val nodes = offersStore.getAllNodes()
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

        val offer = if (node.tile == NodeTile.CORNER) {
            // A CORNER node must have a corner with at least one child node that has an offer.
            // Otherwise this throws.
            node.corner!!.nodes.first().offer!!
        } else {
            node.offer!!
        }

        val offerClipping = offer.wallet
        if (offerClipping == null || !offerClipping.isClippable || offerClipping.isClipped!!) {
            return false
        }

        return node.ageRestriction == null && offer.isUnlocked
    }

    private fun getHasBeenInteractWith(node: Node): Boolean {
        // Tiles other than OFFER and CORNER never count as interacted with.
        return when (node.tile) {
            NodeTile.OFFER -> {
                val offerId = node.offer!!.id
                val offerIdsInteractedWith = getOfferIdsInteractedWith()
                offerIdsInteractedWith.contains(offerId)
            }

            NodeTile.CORNER -> {
                val offerId = node.corner!!.nodes.first().offer!!.id
                val offerIdsInteractedWith = getOfferIdsInteractedWith()
                offerIdsInteractedWith.contains(offerId)
            }

            else -> {
                false
            }
        }
    }

    private fun getOfferIdsInteractedWith(): List<Long> {
        // Every stored id must parse as a Long, or toLong throws. The preference is read again for
        // every node checked.
        return dataPersistenceStore.matchNewOffersInteractedOfferIds.get()
            .map { it.toLong() }
    }
}
