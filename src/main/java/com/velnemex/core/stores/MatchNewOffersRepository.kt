/*
 * Declares synchronous node queries by display kind and a call that marks an offer as interacted.
 */
package com.velnemex.core.stores

import com.velnemex.data.model.api.Node

interface MatchNewOffersRepository {
    fun getAllNodesDisplayableWithProductImage(): List<Node>
    fun getAllNodesDisplayableWithTeaser(): List<Node>
    fun setOfferAsInteracted(offerId: Long)
}
