/*
 * Wraps the tile's offerId in a clip event and emits it on the application-wide subject binding
 * store, suspending until the emit completes.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.di.ApplicationStore
import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.ui.feature.node.model.CornerOfferTile

suspend fun CornerOfferTile.trackOfferClippedBlock() =
  ApplicationStore.subjectBindingStore.emitClipEvent(RefreshEvent.ClipEvent(this.offerId))
