/*
 * Publishes a clip refresh event for one offer id through the application store's subject binding
 * store.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.nisxp.node.utils.RefreshEvent

internal suspend fun emitClipOfferEvent(offerId: Long) {
    ApplicationStore.getInstance().subjectBindingStore.emitClipEvent(RefreshEvent.ClipEvent(offerId))
}
