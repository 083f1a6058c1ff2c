package com.velnemex.deeplinklogic

/**
 * Returning true also clears the dispatcher's cached copy, so it is not replayed.
 */
interface DeeplinkObserverContract {

    /**
     * handled: whether the deeplink has been processed and doesn't need to be forwarded to other handlers.
     */
    fun onReceiveDeeplink(deeplink: Deeplink): Boolean

}
