/*
 * Sorts nodes by their offer's favorites expiredAt in ascending order; compareValues puts nodes
 * whose offer, favorites or expiredAt is null before all others.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.model.api.Node
import java.util.Comparator

private class FavoritesExpiredAtComparator : Comparator<Node> {
    override fun compare(leftNode: Node, rightNode: Node): Int {
        val leftExpiresAt = leftNode.offer?.favorites?.expiredAt
        val rightExpiresAt = rightNode.offer?.favorites?.expiredAt

        return compareValues(leftExpiresAt, rightExpiresAt)
    }
}
