/*
 * Maps a row index to the node at that position in the captured list and passes it to the
 * presenter's delete-favorite handler.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.model.api.Node

private class FavoriteDeleteListener(
    val clippedLocalNodesList: List<Node>,
    val presenter: HomeOffersListPresenter
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        clippedLocalNodesList[index].let { node ->
            presenter.onDeleteFavorite(node)
        }
    }
}
