/*
 * Hands deep-link directions from dispatchers to collectors through a shared flow that replays the
 * latest direction to late subscribers.
 */
package com.velnemex.nisxp.deeplink

import com.velnemex.core.models.entities.notifications.DeepLinkDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DeeplinkController : DeeplinkDispatcher {

    /**
     * With DROP_OLDEST, emit never suspends, and a burst drops older directions that slow
     * collectors have not yet taken.
     */
    private val _deeplinkFlow: MutableSharedFlow<DeepLinkDirection> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val deeplinkFlow: SharedFlow<DeepLinkDirection> = _deeplinkFlow

    override suspend fun dispatchDeeplink(deeplink: DeepLinkDirection) {
        withContext(Dispatchers.Default) {
            _deeplinkFlow.emit(deeplink)
        }
    }

}
