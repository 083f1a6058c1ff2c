/*
 * Emits an UnClipEvent for the given offer id through the application store's clip-event emitter.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.di.ApplicationStore
import com.velnemex.domain.offer.model.RefreshEvent

internal suspend fun emitUnClipEvent(offerId: Long) =
    ApplicationStore.subjectBindingStore.emitClipEvent(RefreshEvent.UnClipEvent(offerId))
