/*
 * Publishes an unclip refresh event for one offer id through the same clip event channel used for
 * clipping.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.nisxp.node.utils.RefreshEvent

internal suspend fun emitUnclipOfferEvent(offerId: Long) {
    ApplicationStore.getInstance().subjectBindingStore.emitClipEvent(RefreshEvent.UnClipEvent(offerId))
}
