/*
 * Holds one deeplink in memory for this instance only; setting null clears it.
 */
package com.velnemex.data.repository

class TakeoverRepository : TakeoverRepositoryContract {

    private var deeplink: String? = null

    override fun getDeeplink(): String? = deeplink

    override fun setDeeplink(deeplink: String?) {
        this.deeplink = deeplink
    }
}
