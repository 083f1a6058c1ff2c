/*
 * Sends refresh events for one offer id through the shared application binding store and returns
 * the store that the last call gives back.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.di.ApplicationStore
import com.velnemex.domain.offer.model.RefreshEvent
import kotlinx.coroutines.CoroutineScope

internal class AddOfferToFavoriteEmitter(private val offerId: Long) : suspend (CoroutineScope) -> SubjectBindingStoreImpl {
    override suspend fun invoke(scope: CoroutineScope): SubjectBindingStoreImpl {
        // The clip event is emitted before the activate event, and each call returns a store that
        // the next call chains on.
        return ApplicationStore.subjectBindingStore
            .emitClipEvent(RefreshEvent.ClipEvent(offerId))
            .emitClipEvent(RefreshEvent.ActivateEvent(offerId))
    }
}
