/*
 * Sends an unclip refresh event for the given offer id through the application-wide subject
 * binding store.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.di.ApplicationStore
import com.velnemex.domain.offer.model.RefreshEvent

private suspend fun removeOfferFromFavoriteEvent(offerId: Long) = ApplicationStore.subjectBindingStore
    .emitClipEvent(RefreshEvent.UnClipEvent(offerId))
