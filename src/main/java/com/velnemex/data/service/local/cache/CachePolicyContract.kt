/*
 * Contract for a cache policy: a validity check plus a notification that data was refreshed.
 */
package com.velnemex.data.service.local.cache

interface CachePolicyContract {
    fun isValid(): Boolean
    fun dataRefreshed()
}
