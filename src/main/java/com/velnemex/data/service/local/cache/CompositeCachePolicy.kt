/*
 * Combines policies: the cache is valid only if all agree.
 */
package com.velnemex.data.service.local.cache

internal class CompositeCachePolicy(
    private vararg val policies: CachePolicyContract
) : CompositeCachePolicyContract {

    /**
     * With no policies, all() returns true, so an empty composite is valid.
     */
    override fun isValid() = policies.all { it.isValid() }

    override fun dataRefreshed() = policies.forEach { it.dataRefreshed() }

}
