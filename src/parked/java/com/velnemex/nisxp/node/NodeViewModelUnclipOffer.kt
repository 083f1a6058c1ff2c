/*
 * Emits an unclip refresh event for the given offer id on the shared subject binding store, so
 * that clip-event listeners can react.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.nisxp.node.utils.RefreshEvent

class NodeViewModelUnclipOffer(private val offerId: Long) {
    suspend operator fun invoke() {
        ApplicationStore.getInstance().subjectBindingStore.emitClipEvent(RefreshEvent.UnClipEvent(offerId))
    }
}
