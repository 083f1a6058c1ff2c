/*
 * Policy that never treats the cache as valid and ignores refreshes.
 */
package com.velnemex.data.service.local.cache

internal class NoCachePolicy : NoCachePolicyContract {

    override fun isValid() = false

    override fun dataRefreshed() {
    }

}
