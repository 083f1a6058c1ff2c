/*
 * Favorites the displayed offer, tracked as clipped from offer detail; offerDetail must be set.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.analytic.trackingEvent.TrackingEventType

internal suspend fun NodeViewModel.previewAddToFavorite() =
    addOfferToFavorite(
        offerDetail.value!!.id,
        TrackingEventType.Action.OfferInStore.OfferClipped.Type.OfferDetail
    )
