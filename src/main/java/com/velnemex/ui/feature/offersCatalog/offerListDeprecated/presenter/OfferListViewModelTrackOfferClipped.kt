/*
 * Turns a clipped offer tile into a clip event that carries only its offer id, and emits it
 * through the application-wide subject binding store.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.di.ApplicationStore
import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile

internal suspend fun OfferListViewModel.trackOfferClipped(offerTile: OfferTile) =
    ApplicationStore
        .subjectBindingStore
        .emitClipEvent(RefreshEvent.ClipEvent(offerTile.offerId))
