/*
 * Forwards each deeplink to registered observers until one returns true. A deeplink that no
 * observer handles stays cached, so an observer added later can still receive it.
 */
package com.velnemex.deeplinklogic

class DeeplinkDispatcher : DeeplinkDispatcherContract {

    private val deeplinkObservers = mutableSetOf<DeeplinkObserverContract>()
    @Volatile
    private var cachedValue: Deeplink? = null

    override fun addObserver(observer: DeeplinkObserverContract) {
        // The cached unhandled deeplink goes to the new observer before it is registered, and
        // returning true clears the cache.
        cachedValue?.apply {
            if (observer.onReceiveDeeplink(this)) cachedValue = null
        }
        synchronized(deeplinkObservers) {
            deeplinkObservers.add(observer)
        }
    }

    override fun removeObserver(observer: DeeplinkObserverContract) {
        synchronized(deeplinkObservers) {
            deeplinkObservers.remove(observer)
        }
    }

    @Synchronized
    override fun dispatchDeeplink(deeplink: Deeplink) {
        synchronized(deeplinkObservers) {
            // Cached before the loop, so it stays set when no observer returns true.
            cachedValue = deeplink
            deeplinkObservers.forEach {
                if (it.onReceiveDeeplink(deeplink)) {
                    cachedValue = null
                    return
                }
            }
        }
    }

}
