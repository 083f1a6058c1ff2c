/*
 * Wraps an offer id in a clip refresh event and emits it to the application store's subject
 * binding store.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.nisxp.node.utils.RefreshEvent

internal suspend fun NodeViewModel.clipOfferEvent(offerId: Long) = ApplicationStore.getInstance().subjectBindingStore.emitClipEvent(RefreshEvent.ClipEvent(offerId))
