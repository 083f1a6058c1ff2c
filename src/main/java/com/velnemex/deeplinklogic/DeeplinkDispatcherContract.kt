/*
 * Registers and removes deeplink observers and sends deeplinks to them.
 */
package com.velnemex.deeplinklogic

interface DeeplinkDispatcherContract {

    fun addObserver(observer: DeeplinkObserverContract)

    fun removeObserver(observer: DeeplinkObserverContract)

    fun dispatchDeeplink(deeplink: Deeplink)

}
