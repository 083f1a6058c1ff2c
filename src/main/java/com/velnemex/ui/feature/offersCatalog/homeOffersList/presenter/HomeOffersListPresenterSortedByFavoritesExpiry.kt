/*
 * Orders nodes by favorites expiry, earliest first. Nodes with no offer, no favorites entry or no
 * expiry date sort ahead of all others.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.model.api.Node

public class HomeOffersListPresenterSortedByFavoritesExpiry<T> : Comparator<Node> {
    override fun compare(a: Node, b: Node): Int {
        return compareValues(a.offer?.favorites?.expiredAt, b.offer?.favorites?.expiredAt)
    }
}
