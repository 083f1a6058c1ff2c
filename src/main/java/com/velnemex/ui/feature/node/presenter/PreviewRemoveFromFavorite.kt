/*
 * Unfavorites the displayed offer by id; offerDetail must hold a value.
 */
package com.velnemex.ui.feature.node.presenter

internal suspend fun NodeViewModel.previewRemoveFromFavorite() =
    removeOfferFromFavorite(offerDetail.value!!.id)
